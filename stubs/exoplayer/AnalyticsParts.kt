// Stand-in for Media3's default analytics collector internals merged into the app (not public in this form).
package exoplayer

/** The analytics collector: its player [i] and period queue tracker [f]. */
class DefaultAnalyticsCollector {
    @JvmField var i: Any? = null
    @JvmField val f = Tracker()

    /** The event time of the current playing period. */
    fun M(): Any? = null

    /** Sends [event] with [code] at [eventTime]. */
    fun N(eventTime: Any?, code: Int, event: InputFormatEvent) {}

    /** A load completed for [periodId] of window [windowIndex]. */
    fun v(windowIndex: Int, periodId: Any?, loadEvent: Any?) {}

    /** A load error for [periodId] of window [windowIndex]. */
    fun p(windowIndex: Int, periodId: Any?, error: Exception?) {}

    /** The media period queue: [b] periods, [e] playing, [f] reading, [a] the period, [d] the timeline snapshot. */
    class Tracker {
        @JvmField var a: Any? = null
        @JvmField var b: List<Any?> = emptyList()
        @JvmField var d: Any? = null
        @JvmField var e: Any? = null
        @JvmField var f: Any? = null

        /** Updates the snapshot from [timeline]. */
        fun d(timeline: Any?) {}
    }
}

/** An input-format event. */
class InputFormatEvent(val eventTime: Any?, val format: Any?, val evaluation: Any?, val kind: Int)

object CurrentPeriodFinder {
    /** The period the player is currently playing among [queue]. */
    @JvmStatic
    fun b(player: Any?, queue: List<Any?>, playing: Any?, period: Any?): Any? = playing
}
