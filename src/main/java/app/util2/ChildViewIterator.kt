/*
 * Iterates a ViewGroup's direct children in index order. It fixes the child count at creation and
 * throws ConcurrentModificationException if the count differs later.
 */
package app.util2

import android.view.View
import android.view.ViewGroup
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class ChildViewIterator(
    private val parent: ViewGroup
) : Iterator<View> {
    private val childCount = parent.childCount
    private var index = 0

    override fun hasNext(): Boolean {
        if (parent.childCount != childCount) throw ConcurrentModificationException()
        return index < childCount
    }

    override fun next(): View {
        // Because next goes through hasNext, the count check also guards every fetch.
        if (!hasNext()) throw NoSuchElementException()
        val next = parent.getChildAt(index)
        index++
        return next
    }
}
