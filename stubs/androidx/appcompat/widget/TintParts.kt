// Stand-in for AppCompat's tint internals merged into the app (not public under these names): only the members NewStatusDao's merged tint code calls, done through AppCompat's public ThemeUtils and ResourceManagerInternal.
package androidx.appcompat.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

/** Theme colours and the state sets: b disabled, c pressed, d focused, e checked, f default. */
object v2_2 {
    @JvmField val b = intArrayOf(-android.R.attr.state_enabled)
    @JvmField val c = intArrayOf(android.R.attr.state_pressed)
    @JvmField val d = intArrayOf(android.R.attr.state_focused)
    @JvmField val e = intArrayOf(android.R.attr.state_checked)
    @JvmField val f = IntArray(0)

    fun b(context: Context, attr: Int): Int = ThemeUtils.getDisabledThemeAttrColor(context, attr)

    fun c(context: Context, attr: Int): Int = ThemeUtils.getThemeAttrColor(context, attr)

    fun d(context: Context, attr: Int): ColorStateList? = ThemeUtils.getThemeAttrColorStateList(context, attr)
}

/** The drawable manager: e loads a drawable, g gives a cached colour filter. */
class n2_2 {
    fun e(context: Context, resId: Int): Drawable = ResourceManagerInternal.get().getDrawable(context, resId)

    companion object {
        @JvmStatic
        fun g(color: Int, mode: PorterDuff.Mode): PorterDuffColorFilter =
            ResourceManagerInternal.getPorterDuffColorFilter(color, mode)
    }
}

/** b is the default tint mode. */
class w_2 {
    companion object {
        @JvmField val b: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
    }
}

/** A merged holder made with a kind and an argument. */
class z_2(val kind: Int, val arg: Any?) {
    /** The listener, where a Media3 event dispatcher is handed in under this name (DispatchRunnable). */
    @JvmField var d: Any? = null
}
