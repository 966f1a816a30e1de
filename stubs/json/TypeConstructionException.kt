// Stand-in for the JSON library's exception for a type it cannot build (not served under this name).
package json

class TypeConstructionException(message: String) : RuntimeException(message)
