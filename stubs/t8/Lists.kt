// Stand-in for Guava's immutable list internals merged into the app (not served under these names).
package t8

/** A queue of media periods. */
class m0_2(private val items: List<Any?>) {
    fun b2(): List<Any?> = items
}

object q0_2 {
    /** An immutable copy of [items]. */
    @JvmStatic
    fun l(items: List<Any?>): List<Any?> = items.toList()
}
