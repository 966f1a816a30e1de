/*
 * Records a status as saved. It sets the model's path to the file in the save directory when that
 * file exists, stamps the save time and inserts the model through the status DAO. It then
 * announces the save as a download event.
 */
package app.statuspreview

import androidx.lifecycle.lifecycleScope
import app.statuses.AppFileUtils
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import com.syneza.statussavermini.utils.localDb.AppDatabase
import kotlinx.coroutines.launch
import java.io.File

class SaveStatusContinuation(
    private val model: StatusesModel,
    private val activity: StatusPreviewActivity,
) {
    suspend fun invokeSuspend() {
        val statusPath = File(AppFileUtils.saveDirectory, model.name)
        // If a file with the model's name exists in saveDirectory, fileUri and path both become
        // its absolute path. Otherwise path simply takes the current fileUri.
        if (statusPath.exists()) {
            model.fileUri = statusPath.absolutePath
            model.path = statusPath.absolutePath
        }else{
            model.path = model.fileUri
        }
        model.date = System.currentTimeMillis()
        val instance = AppDatabase.getInstance(activity)
        val repo = instance.statusDao()
        repo.insertStatus(model)
        // Launched in the activity's lifecycle scope, so the event is emitted only while the
        // activity is alive, after the insert has returned.
        activity.lifecycleScope.launch { RequestDownloadContinuation().invokeSuspend() }

    }
}
