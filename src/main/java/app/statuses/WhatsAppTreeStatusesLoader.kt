/*
 * Lists the WhatsApp statuses tree URI with DocumentFile, building a StatusesModel for each named
 * entry and giving a NewStatuses row of this type to the DAO's insertIfAbsent. The names then feed
 * syncWithDirectory. The list reaches StatusScanner.fetchWhatsAppStatuses by completing the
 * CompletableDeferred it awaits.
 */
package app.statuses

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import com.syneza.statussavermini.models.NewStatuses
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.localDb.AppDatabase
import kotlinx.coroutines.CompletableDeferred
import java.io.File

class WhatsAppTreeStatusesLoader(
    private val context: Context,
    private val type: String,
    private val callback: CompletableDeferred<ArrayList<StatusesModel>>
) {
    val uri = StatusScanner.whatsAppStatusesUri
    suspend fun load(){

        val list = arrayListOf<StatusesModel>()
        val docs = DocumentFile.fromTreeUri(context, uri)!!.listFiles()
        try {
            for (doc in docs) {
                val fileName = doc.name
                if (fileName == ".nomedia"){
                continue}
                val name = doc.name ?: continue
                val isAvailable = File(AppFileUtils.savedDir, name).exists()
                val statuses = StatusesModel(
                    name = name,
                    duplicatePath = doc.uri.toString(),
                    isAvailable = isAvailable,
                    lastModified = doc.lastModified()
                )

                val entity = NewStatuses(type = type,name = name, isComplete = true, uri = doc.uri.toString())
                AppDatabase.getInstance(context).newStatusDao().insertIfAbsent(entity,type)
                list += statuses
            }

            // Every document is named here, including .nomedia; a null name becomes the text
            // "null" through toString.
            val directoryNames = docs.map { it.name.toString() }
            StatusScanner.syncWithDirectory(context, type, directoryNames)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Because this sits outside the try, the awaiting caller still gets the partial list when
        // the loop or the sync throws.
        callback.complete(list)
    }
}
