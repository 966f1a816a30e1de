/*
 * Routes a status list into the view model's refresh state for type "1" or its loading state for
 * type "2"; any other type, including null, is ignored.
 */
package app.statuses2

import com.syneza.statussavermini.models.NewStatuses
import com.syneza.statussavermini.view.models.StatusViewModel

internal fun updateStatusListCoroutine(
    viewModel: StatusViewModel,
    type: String?,
    statuses: List<NewStatuses>) {

    when(type){
        "1" -> {
            viewModel.refreshState.value = statuses }

        "2" -> {
            viewModel.loadingState.value = statuses }

        else -> Unit
    }
}
