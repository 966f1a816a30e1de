// Stand-in for Media3's DRM session event listener merged into the app (not public in this form).
package a2

/** A DRM event listener. */
open class p_2 {
    open fun p(windowIndex: Int, periodId: Any?, error: Exception?) {}
}
