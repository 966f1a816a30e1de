package app.statuspreview

import app.statuses.AppEvents
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import kotlinx.coroutines.flow.drop

class LoadStatusesContinuation(
    private val activity: StatusPreviewActivity,
) {
    suspend fun invokeSuspend() {
        // Collects AppEvents.events with a DownloadEventCollector for this activity; the
        // replayed last event is dropped, so only saves made while this preview is open count.
        AppEvents.events.drop(1).collect(DownloadEventCollector(activity, null))
    }
}
