// Stand-in for the JSON library's ObjectConstructor merged into the app (not served).
package json

interface ObjectConstructor {
    fun create(): Any
}
