/*
 * Collects videoState and passes each list to showVideos on the main dispatcher. collectLatest
 * cancels an unfinished update when a newer list arrives, and the call stays suspended while the
 * flow keeps emitting.
 */
package app.status.ui2

import app.status.ui.StatusFragment
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

suspend fun StatusFragment.collectForMsgVideoList(statusViewModel: StatusViewModel) {
    statusViewModel.videoState.collectLatest { videoList ->
        withContext(Dispatchers.Main) {
            showVideos(videoList)
        }
    }
}
