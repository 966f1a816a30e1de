// Stand-in for the Kotlin standard library's internal EmptyIterator (not accessible): an iterator with no elements.
package app.util2

object EmptyIterator : Iterator<Any?> {
    override fun hasNext(): Boolean = false

    override fun next(): Any? = throw NoSuchElementException()
}
