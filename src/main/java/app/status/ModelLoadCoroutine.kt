package app.status

import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Requests new statuses, then hands each refresh state to a ModelLoadBlock, suspending while the
 * flow keeps emitting.
 */
suspend fun HomePagerFragment.`loadModelStatuses`() {
    val model: StatusViewModel = viewModel
    model.loadNewStatuses("1")
    model.refreshState.collectLatest(ModelLoadBlock(this@loadModelStatuses))
}
