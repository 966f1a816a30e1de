/*
 * Deletes saved-media records from the local database, either all of them or the entry for one
 * path, then signals a directory change.
 */
package app.statuses2

import android.content.Context
import app.statuses.AppFileUtils
import app.statuses.StatusEvents
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.localDb.AppDatabase
import java.io.File

internal suspend fun loadSavedMediaCoroutine(
    model: StatusesModel,
    context: Context) {

    // Plain string equality with an absolute path, so a relative or differently formed path falls
    // through to the single-entry delete.
    if(model.path == File(AppFileUtils.SAVED_PATH).absolutePath) {
        // The saved folder itself: pass every saved media row to the DAO at once
        AppDatabase.getInstance(context).savedMediaDao().run {
            deleteSavedMedia(getSavedMedia()) } }

    else {
        AppDatabase.getInstance(context).savedMediaDao().run {
            deleteSavedStatus(model.path) } }

    // Runs after either branch, once the database call has returned.
    StatusEvents.changeDirectoryPath("directory")
}
