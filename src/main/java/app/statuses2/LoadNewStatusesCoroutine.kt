/*
 * Collects the repository's new-status flow for one type and hands each emitted list to
 * updateStatusListCoroutine.
 */
package app.statuses2

import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun loadNewStatusesCoroutine(
    viewModel: StatusViewModel,
    type: String?) {

    // Suspends for as long as the flow keeps emitting; collectLatest drops an unfinished update
    // when a newer list arrives.
    viewModel.dataRepo.newStatuses(type).collectLatest {
        updateStatusListCoroutine(viewModel, type, it) }
}
