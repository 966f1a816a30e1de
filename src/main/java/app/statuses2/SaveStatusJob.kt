package app.statuses2

import actions.SaveStatusAction
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nav.NavAnimBuilder
import app.statuses.AppFileUtils

suspend fun SaveStatusJob(viewModel: StatusViewModel, statuses: StatusesModel) {
    val repo = viewModel.dataRepo
    // This scope is not tied to the caller, so the save is neither awaited nor cancelled with it;
    // onStatusSaved may run first.
    CoroutineScope(Dispatchers.IO).launch(block = SaveStatusAction(repo, statuses))
       AppFileUtils.onStatusSaved(statuses, NavAnimBuilder.DEFAULT)
}
