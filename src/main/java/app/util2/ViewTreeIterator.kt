/*
 * Walks all descendants of a view, or maps another sequence's items, depending on which
 * constructor set kind. For kind 0, current runs over one group of siblings, and stack holds the
 * child sequences pushed for siblings that have children. Once current is spent, the last pushed
 * group is taken, so groups come out last-in first-out and the root itself is never yielded. For
 * kind 1, stack holds the TransformingSequence.
 */
package app.util2

import android.view.View
import android.view.ViewGroup
import java.util.NoSuchElementException

// Depth-first walk over a view tree using a stack of child sequences, or a mapped walk over another sequence.
class ViewTreeIterator : Iterator<Any?> {
    private var current: Iterator<Any?>
    private val stack: Any
    private val kind: Int

    constructor(view: View) {
        kind = 0
        stack = mutableListOf<Sequence<Any?>>(ViewSequence(view, 1))
        val last = if ((stack as List<*>).isEmpty()) throw NoSuchElementException()
        else (stack as ArrayList<Sequence<Any?>>).removeAt((stack as ArrayList<Sequence<Any?>>).size - 1)
        // The root's child sequence is popped at once, which leaves the stack empty.
        current = last.iterator()
    }

    constructor(sequence: TransformingSequence<Any?, Any?>) {
        kind = 1
        stack = sequence
        current = sequence.sequence.iterator()
    }
    override fun hasNext(): Boolean {
        when (kind) {
            0 -> {
                // Example: root children A (with a1) and B (with b1) yield A, B, b1, a1.
                if (!current.hasNext()) {
                    val desc = stack as ArrayList<Sequence<Any?>>
                    if (desc.isEmpty()) return current.hasNext()
                    val last = if (desc.isEmpty()) throw NoSuchElementException() else desc.removeAt(desc.size - 1)
                    current = last.iterator()
                }
                return current.hasNext()
            }
            else -> return current.hasNext()
        }
    }

    override fun next(): Any? {
        when (kind) {
            0 -> {
                if (!hasNext()) throw NoSuchElementException()
                val view = current.next() as View
                if (view is ViewGroup && view.childCount > 0) {
                    (stack as ArrayList<Sequence<Any?>>).add(ViewSequence(view, 1))
                }
                return view
            }
            else -> {
                return (stack as TransformingSequence<Any?, Any?>).transformer.invoke(current.next())
            }
        }
    }
}
