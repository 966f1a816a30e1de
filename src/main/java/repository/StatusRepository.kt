package repository

import app.statuses.AppFileUtils
import com.syneza.statussavermini.models.NewStatuses
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.localDb.AppDatabase
import java.io.File
import kotlinx.coroutines.flow.Flow

/** The view model's access to the database: New_Statuses marks and Saved_Media rows. */
class StatusRepository(val database: AppDatabase) {

    fun newStatuses(type: String?): Flow<List<NewStatuses>> = database.newStatusDao().newStatuses(type)

    suspend fun getStatuses(type: String?): List<NewStatuses> = database.newStatusDao().getAllFiles(type)

    /** The status has been handled: its "new" mark goes. */
    suspend fun sendNewStatuses(model: StatusesModel) {
        database.newStatusDao().markSeen(model.name)
    }

    /** Records saved statuses in Saved_Media, pointing at their copy in the saved folder. */
    suspend fun insertSaved(statuses: List<StatusesModel>) {
        for (status in statuses) {
            val saved = File(AppFileUtils.savedDir, status.name).absolutePath
            database.savedMediaDao().insertStatus(
                status.copy(path = saved, fileUri = saved, isSaved = true, date = System.currentTimeMillis())
            )
        }
    }
}
