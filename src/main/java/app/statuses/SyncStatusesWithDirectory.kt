package app.statuses

import android.content.Context
import android.util.Log
import com.syneza.statussavermini.utils.localDb.AppDatabase

/**
 * Removes stored statuses of type whose names are not in directoryNames. Names are compared
 * exactly, so case or path differences count as missing.
 */
class SyncStatusesWithDirectory(
    private val context: Context,
    private val type: String?,
    private val directoryNames: List<String>
) {
    suspend fun run() {
        val statusDao = AppDatabase.getInstance(context).newStatusDao()
        val dbStatuses = statusDao.getAllFiles(type)
        // Stored statuses whose files are no longer in the folder
        val missing = dbStatuses.filter { it.name !in directoryNames }
        if (missing.isNotEmpty()) {
            Log.d("taggy", "syncStatusesWithDirectory: ${missing.size}")
            val allFiles = AppDatabase.getInstance(context).newStatusDao()
            // Rows are deleted by name and type, so the other type's row of the same name stays.
            missing.forEach { allFiles.deleteTypeByName(it.name, it.type) }
        }
    }
}
