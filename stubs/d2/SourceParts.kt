// Stand-in for Media3's media source event listener merged into the app (not public in this form).
package d2

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaSource

/** A media source event listener. */
open class b0_2 {
    open fun v(windowIndex: Int, periodId: MediaSource.MediaPeriodId?, loadEvent: LoadEventInfo?) {}
}
