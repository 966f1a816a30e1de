package app.statuspreview

import app.coroutine.CoroutineUtils
import app.statuses.AppEvents
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity

class LoadStatusesContinuation(
    private val activity: StatusPreviewActivity,
) {
    suspend fun invokeSuspend() {
        // Hands AppEvents.events to collectFlow with a StatusLoadContinuation for this activity.
        CoroutineUtils.collectFlow(AppEvents.events, StatusLoadContinuation(activity, null))
    }
}
