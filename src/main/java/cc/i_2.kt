package cc

/** Collection helpers under their compiled names: U = toList. */
object i_2 {
    fun <T> U(array: Array<T>): List<T> = array.toList()

    /** S = mapOf (core: the splash's remote-config defaults). */
    fun <K, V> S(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
