package helpers

import android.view.View
import app.statuses.AppFileUtils
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.localDb.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.StatusRepository

/**
 * Copies the status into the saved folder (AppFileUtils.copyStatus), records it in Saved_Media as the
 * single save does, and reports whether it is there.
 */
fun View.saveStatus(model: StatusesModel, onDone: (Boolean) -> Unit) {
    val saved = AppFileUtils.copyStatus(model, context)
    if (saved) CoroutineScope(Dispatchers.IO).launch { StatusRepository(AppDatabase.getInstance(context)).insertSaved(listOf(model)) }
    onDone(saved)
}
