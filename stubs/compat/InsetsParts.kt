// Stand-in for the window-insets helpers merged into the app from a support library (not served under these names): only the members MultiDispatcher uses.
package compat

import android.view.View
import java.util.WeakHashMap

/** System window insets: left, top, right and bottom. */
class WindowInsetsHolder(private val l: Int, private val t: Int, private val r: Int, private val b: Int) {
    fun left(): Int = l
    fun top(): Int = t
    fun right(): Int = r
    fun bottom(): Int = b
}

interface ApplyInsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder
}

object ViewRegistry {
    @JvmField val views = WeakHashMap<View, Any?>()
}
