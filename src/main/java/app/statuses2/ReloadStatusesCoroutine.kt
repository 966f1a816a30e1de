/*
 * Passes one status model to the view model's repository through sendNewStatuses, without changing
 * any local state.
 */
package app.statuses2

import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.view.models.StatusViewModel

internal suspend fun reloadStatusesCoroutine(
    viewModel: StatusViewModel,
    model: StatusesModel) {

    viewModel.dataRepo.sendNewStatuses(model)
}
