/*
 * Builds, without collecting it, a TimedFlow over BusinessStatusesTask for the view model's
 * statusRepo, with the upstream work moved to the IO dispatcher.
 */
package app.statuses2

import com.syneza.statussavermini.view.models.StatusViewModel
import app.dispatch2.TimedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import tasks.BusinessStatusesTask

suspend fun FetchBusinessStatusesJob(viewModel: StatusViewModel) = viewModel.statusRepo.let { repository ->
    TimedFlow(BusinessStatusesTask(repository)).flowOn(Dispatchers.IO)
}
