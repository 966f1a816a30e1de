package app.statuses2

import actions.SaveStatusAction
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callbacks.CopyCallbacks
import app.statuses.AppFileUtils

suspend fun SaveStatusJob(viewModel: StatusViewModel, statuses: StatusesModel) {
    val repo = viewModel.dataRepo
    // The record is awaited on IO, so onStatusSaved runs only after it, and not when it fails.
    withContext(Dispatchers.IO, SaveStatusAction(repo, statuses))
       AppFileUtils.onStatusSaved(statuses, CopyCallbacks.DEFAULT)
}
