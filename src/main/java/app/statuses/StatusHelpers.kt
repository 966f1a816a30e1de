package app.statuses

import android.content.Context
import com.syneza.statussavermini.models.StatusesModel

/**
 * Helper functions of several parts under one name; each part adds its own.
 */
object StatusHelpers {
    /** Copies a status into the saved folder (AppFileUtils.copyStatus). */
    fun addStatus(context: Context, status: StatusesModel, onDone: (Boolean) -> Unit): Boolean =
        AppFileUtils.addStatus(context, status, onDone)

    /** Whether the status folders can be read, so the real lists can load (MainActivity's routing). */
    fun isRouteAvailable(context: Context): Boolean = app.util.AppUtils.hasStorageAccessCompat(context)

    fun log(message: String) {
        android.util.Log.d("StatusSaver", message)
    }
}
