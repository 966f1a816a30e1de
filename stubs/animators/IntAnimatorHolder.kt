// Stand-in for a merged library's int animator holder (not served): the callback [a] that gets each animated value.
package animators

class IntAnimatorHolder(@JvmField var a: ((Int) -> Any?)? = null)
