package uc

/** String helpers under their compiled names: v1 = endsWith. */
object j_2 {
    fun v1(text: String, suffix: String): Boolean = text.endsWith(suffix)
}
