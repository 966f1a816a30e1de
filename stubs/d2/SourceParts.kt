// Stand-in for Media3's media source event internals merged into the app (not public in this form).
package d2

/** A media period id. */
class x_2

/** A load event. */
class t_2

/** A media source event listener. */
open class b0_2 {
    open fun v(windowIndex: Int, periodId: x_2?, loadEvent: t_2?) {}
}
