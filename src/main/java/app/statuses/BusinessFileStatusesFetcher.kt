/*
 * Lists the WhatsApp Business statuses folder through java.io.File and builds two things per entry
 * other than .nomedia: a StatusesModel for the caller and a NewStatuses row of this type, which is
 * passed to the status DAO's insertIfAbsent. Once the listing is done, every entry name goes to
 * StatusScanner.syncWithDirectory, which deletes stored rows of the type whose names are gone.
 * Both steps share one try, so a failure part way through still returns the models built so far.
 */
package app.statuses

import android.content.Context
import android.util.Log
import com.syneza.statussavermini.models.NewStatuses
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.localDb.AppDatabase
import java.io.File

class BusinessFileStatusesFetcher(
    private val type: String,
    private val context: Context,
) {
    suspend fun fetch(): ArrayList<StatusesModel> {
        val folder = try {
            Log.e("selectedType", "fetchAllStatusBelow10: $type")
            val primary = AppFileUtils.businessDir
            val alt = AppFileUtils.businessAltDir
            // The alternate folder is used only when the primary is missing and the alternate
            // exists. If both are missing, the primary is kept and listFiles later yields null.
            if (!primary.exists() && alt.exists()) alt else primary
        } catch (e: Exception) {
            e.printStackTrace()
            return arrayListOf()
        }
        val allFiles = arrayListOf<StatusesModel>()
        try {
            // listFiles is null for a missing or unreadable folder, and the null-safe calls below
            // turn that into no models and an empty name list.
            val files = folder.listFiles()
            files?.forEach { file ->
                val name = file.name
                // This flag only filters out the .nomedia marker. The model's isAvailable instead
                // says whether a file of the same name already sits in the saved folder.
                val isAvailable = name != ".nomedia"
                    if (isAvailable) {
                        val model = StatusesModel(
                            name = file.name,
                            actualPath = file.absolutePath,
                            duplicatePath = file.absolutePath.toString(),
                            isAvailable = File(AppFileUtils.savedDir, file.name).exists(),
                            lastModified = file.lastModified()
                        )
                        val entity = NewStatuses(
                            type = type,
                            uri = file.absolutePath.toString(),
                            isComplete = true,
                            name = file.name
                        )
                        AppDatabase.getInstance(context).newStatusDao().insertIfAbsent(entity,type)
                        allFiles.add(model)
                    }
            }
            // Names come from all entries, .nomedia included; with a null listing the list is
            // empty, so the sync removes every stored row of this type.
            val directoryNames = files?.map { it.name.toString() } ?: emptyList()

            StatusScanner.syncWithDirectory(context, type, directoryNames)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return allFiles
    }
}
