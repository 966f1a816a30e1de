// Stand-in for Media3's media source event listener merged into the app (not public in this form).
package exoplayer

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaSource

/** A media source event listener. */
open class SourceEventListener {
    open fun v(windowIndex: Int, periodId: MediaSource.MediaPeriodId?, loadEvent: LoadEventInfo?) {}
}
