// Stand-in for a merged library's int animator holder (not served): the callback [a] that gets each animated value.
package oa

class a_2(@JvmField var a: ((Int) -> Any?)? = null)
