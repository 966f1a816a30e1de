/*
 * Deletes the status on the pager's current page from saved storage and from the view model. It
 * then switches to the main thread to update the list and the pager.
 */
package app.statuspreview

import actions.AppActions
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CurrentStatusContinuation(
    private val activity: StatusPreviewActivity,
) {
    suspend fun invokeSuspend() {
        val binding = activity.getBinding()
        // With no binding or pager, position falls back to 0, so the first status is the one
        // deleted.
        val position = binding?.vpager?.currentItem?:0
        AppActions.deleteSavedStatuses(activity, listOf(activity.statuses[position]))
        activity.viewModel.value.deleteStatus(activity.statuses[position])
        // list and pager updates must run on the UI thread
        withContext(Dispatchers.Main) {
            StatusDeleteContinuation(activity, position).invokeSuspend()
        }
    }
}
