package app.statuspreview

import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * The preview's AppEvents collector: after a "download" event (a status saved) the download item
 * shows the downloaded icon; delete mode keeps its delete icon.
 */
class DownloadEventCollector(
    private val activity: StatusPreviewActivity,
    private val continuation: Continuation<Unit>?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == "download" && !activity.isDeleteMode()) {
            withContext(Dispatchers.Main) {
                activity.downloadMenuItem?.setIcon(R.drawable.ic_items_downloaded_icon)
            }
        }
    }
}
