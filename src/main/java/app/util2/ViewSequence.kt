/*
 * Yields a view's descendants when flags is 0, or only its direct children otherwise; a view that
 * is not a ViewGroup yields nothing.
 */
package app.util2

import android.view.View
import android.view.ViewGroup

class ViewSequence(
    private val view: View,
    private val flags: Int
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> {
        return when (flags) {
            0 -> if (view is ViewGroup) ViewTreeIterator(view) else EmptyIterator
            else -> if (view is ViewGroup) ChildViewIterator(view) else EmptyIterator
        }
    }
}
