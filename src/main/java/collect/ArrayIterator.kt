/*
 * Iterates over one of several array shapes chosen by the integer kind: 0 an IndexedCollection, 1
 * to 4 a signed primitive array whose elements come back as their unsigned counterparts, and any
 * other value a List. Both hasNext and next switch on kind and share the one cursor, which next
 * advances after each read.
 */
package collect

class ArrayIterator(
    val array: Any,
    val kind: Int
) : Iterator<Any?> {
    /**
     * Cursor shared by hasNext and next, starting at the first element.
     */
    var index = 0

    /**
     * Each typed constructor fixes kind to match the array, so the casts in hasNext and next line
     * up with the stored array.
     */
    constructor(array: ByteArray) : this(array, 1)

    constructor(array: IntArray) : this(array, 2)

    constructor(array: LongArray) : this(array, 3)

    constructor(array: ShortArray) : this(array, 4)

    override fun hasNext(): Boolean {
        return when (kind) {
            0 -> index < (array as IndexedCollection).size()
            1 -> index < (array as ByteArray).size
            2 -> index < (array as IntArray).size
            3 -> index < (array as LongArray).size
            4 -> index < (array as ShortArray).size
            else -> index < (array as List<*>).size
        }
    }

    override fun next(): Any? {
        return when (kind) {
            0 -> (array as IndexedCollection).elementAt(index++)
            1 -> {
                val array = array as ByteArray
                // The stored bits are kept, so a byte of -1 comes back as UByte 255.
                if (index < array.size) array[index++].toUByte() else throw NoSuchElementException(index.toString())
            }
            2 -> {
                val array = array as IntArray
                if (index < array.size) array[index++].toUInt() else throw NoSuchElementException(index.toString())
            }
            3 -> {
                val array = array as LongArray
                if (index < array.size) array[index++].toULong() else throw NoSuchElementException(index.toString())
            }
            4 -> {
                val array = array as ShortArray
                if (index < array.size) array[index++].toUShort() else throw NoSuchElementException(index.toString())
            }
            else -> {
                val array = array as List<*>
                // Bounds are checked through hasNext rather than by reading the size directly.
                if (hasNext()) array[index++] else throw NoSuchElementException()
            }
        }
    }

}
