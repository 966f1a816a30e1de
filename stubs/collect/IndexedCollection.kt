// Stand-in for the merged collections library's indexed collection (not served): a size and an element at an index.
package collect

interface IndexedCollection {
    fun size(): Int

    fun elementAt(index: Int): Any?
}
