/*
 * Asks the view model's repository to fetch the statuses for one type.
 */
package app.statuses2

import com.syneza.statussavermini.view.models.StatusViewModel

internal suspend fun refreshNewStatusesCoroutine(
    viewModel: StatusViewModel,
    type: String) {

    viewModel.dataRepo.getStatuses(type)
}
