package app.statuses

import android.content.Context
import android.net.Uri
import com.syneza.statussavermini.models.StatusesModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Lists WhatsApp and WhatsApp Business statuses through their statuses tree URIs
 * and keeps the stored statuses in step with the folder contents.
 */
object StatusScanner {

    /** Tree URI of the Android/media folder. */
    val mediaTreeUri: Uri = Uri.parse(
        "content://com.android.externalstorage.documents/tree/" +
                "primary%3AAndroid%2Fmedia"
    )

    /** The exact statuses sub-folder URI for WhatsApp. */
    val whatsAppStatusesUri: Uri = Uri.parse(
        "content://com.android.externalstorage.documents/tree/" +
                "primary%3AAndroid%2Fmedia/document/" +
                "primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
    )

    /** The exact statuses sub-folder URI for WhatsApp Business. */
    val businessStatusesUri: Uri = Uri.parse(
        "content://com.android.externalstorage.documents/tree/" +
                "primary%3AAndroid%2Fmedia/document/" +
                "primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses"
    )

    /**
     * Returns a list of [StatusesModel] for WhatsApp, or an empty list on failure.
     */
    suspend fun fetchWhatsAppStatuses(
        type:String,
        context: Context
    ): ArrayList<StatusesModel> = try {
        // The loader reports through this deferred, and await suspends until load calls complete.
        val result = CompletableDeferred<ArrayList<StatusesModel>>()
        // Runs in a new standalone IO scope rather than the caller's, so cancelling the caller
        // ends the await but not the scan.
        CoroutineScope(Dispatchers.IO).launch {
            WhatsAppTreeStatusesLoader(context, type, result).load()
        }
        result.await()
    } catch (e: Exception) {
        // Exceptions thrown inside the launched loader are not rethrown here; this catch only sees
        // failures on the awaiting side.
        e.printStackTrace()
        arrayListOf()
    }

    /**
     * Returns a list of [StatusesModel] for WhatsApp Business, or an empty list on failure.
     */
    suspend fun fetchWhatsAppBusinessStatuses(type: String,context: Context): ArrayList<StatusesModel> {
        return try {
            val result = CompletableDeferred<ArrayList<StatusesModel>>()
            // Same standalone IO scope as the WhatsApp fetch, so cancelling the caller does not
            // stop the Business scan.
            CoroutineScope(Dispatchers.IO).launch {
                BusinessTreeStatusesLoader(context, type, result).load()
            }
            result.await()
        } catch (e: Exception) {
            // Exceptions thrown inside the launched loader are not rethrown here; this catch only
            // sees failures on the awaiting side.
            e.printStackTrace()
            arrayListOf()
        }
    }

    /**
     * Runs the database sync on the IO dispatcher and suspends until it finishes. A null type is
     * passed unchanged to the stored-status query.
     */
    suspend fun syncWithDirectory(
        context: Context,
        type: String?,
        directoryNames:List<String>
    ) {

        withContext(Dispatchers.IO) {
            SyncStatusesWithDirectory(
                context,
                type,
                directoryNames
            ).run()
        }

    }

    /** Reports through onSuccess whether the saved folder holds a file of this name. */
    fun checkFileExists(name: String, onSuccess: (Boolean) -> Unit) = name.checkFileExists(onSuccess)
}

/**
 * Reports through onSuccess whether a file named by this string exists in the saved folder. It
 * calls onSuccess once, synchronously.
 */
fun String.checkFileExists(onSuccess: (Boolean) -> Unit) {
    val file = File(AppFileUtils.savedDir, this)
    val isExisting = file.exists()
    onSuccess.invoke(isExisting)
}
