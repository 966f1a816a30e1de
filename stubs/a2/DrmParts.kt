// Stand-in for Media3's DRM session event internals merged into the app (not public in this form).
package a2

/** A DRM event dispatcher: window [a] and period [b]. */
class o_2(@JvmField val a: Int, @JvmField val b: Any?)

/** A DRM event listener. */
open class p_2 {
    open fun p(windowIndex: Int, periodId: Any?, error: Exception?) {}
}
