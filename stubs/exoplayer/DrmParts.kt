// Stand-in for Media3's DRM session event listener merged into the app (not public in this form).
package exoplayer

/** A DRM event listener. */
open class DrmEventListener {
    open fun p(windowIndex: Int, periodId: Any?, error: Exception?) {}
}
