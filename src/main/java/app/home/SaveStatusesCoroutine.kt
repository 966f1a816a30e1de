package app.home

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import app.statuses.AppFileUtils
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * statusListRef is read only when run() is called, so the list it holds at that moment is the one
 * saved.
 */
class SaveStatusesCoroutine(
    private val fragment: HomeFragment,
    private val statusListRef: Ref.ObjectRef<*>,
    private val onError: () -> Unit,
    private val onComplete: () -> Unit
) {
    fun run() {
        // With no context attached, nothing is saved and neither callback fires.
        fragment.context?.let { context: Context ->
            val resolver = context.contentResolver
            val model = fragment.viewModel
            val statusList = statusListRef.element as List<StatusesModel>
            // Reports whether every status was saved without errors
            val onSaved: (Boolean) -> Unit = { success ->
                if (success) onComplete() else onError()
            }
            val subdirectory = AppFileUtils.downloadFolderName
            val folder = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                subdirectory
            )

            // Create the directory if it does not exist
            if (!folder.exists()) {
                // mkdir creates only the last path level.
                folder.mkdir()
                Log.d("TAG", "Directory created at ${folder.absolutePath}")
            }

            // Both counts feed the final check: with 3 statuses and one skipped, successCount is
            // 2, not 3, so onError runs.
            var successCount = 0
            var errorCount = 0

            for (status in statusList) {
                // isVideo wins when both flags are set; otherwise a generic type is stored.
                val mimeType = when {
                    status.isVideo() -> "video/mp4"
                    status.isImage() -> "image/*"
                    else -> "*/*"
                }

                val fileContentValues = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, status.name)
                    put(MediaStore.Downloads.MIME_TYPE, mimeType)
                    // Must name the same folder as the File check below, so the check looks where
                    // MediaStore writes.
                    put(MediaStore.Downloads.RELATIVE_PATH, "Download/$subdirectory")
                }

                val file = File(folder.absolutePath, status.name)
                // Skipped files are not counted, so any skip makes the run report failure.
                if (file.exists()) {
                    Log.d("TAG", "File ${status.name} already exists. Skipping.")
                    continue
                }

                // A null result leaves the status counted neither way, which still fails the final
                // check.
                val fileUri = resolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    fileContentValues
                )
                fileUri?.let { uri ->
                    try {
                        // Open the output stream for the file URI, or skip the status if it's null
                        val outputStream: OutputStream? = resolver.openOutputStream(uri)
                        if (outputStream == null) {
                            // The inserted entry is removed and nothing is counted.
                            resolver.delete(uri, null, null)
                            return@let
                        }
                        // Write the status file to the output stream
                        outputStream.use { stream ->
                            resolver.openInputStream(Uri.parse(status.fileUri))
                                ?.use { inputStream ->
                                    inputStream.copyTo(stream, 4096)
                                    // Counted, and the status deleted, only after the source
                                    // opened and was copied.
                                    successCount++
                                    model.deleteStatus(status)
                                    // Recorded in Saved_Media like a single save, so the Saved page lists it.
                                    CoroutineScope(Dispatchers.IO).launch { model.dataRepo.insertSaved(listOf(status)) }
                                } ?: throw FileNotFoundException(status.fileUri)
                        }
                    } catch (e: Exception) {
                        Log.e("TAG", "Error saving file", e)
                        // The error is logged, the inserted entry removed (so a later run saves the
                        // status again) and the loop goes on with the next status.
                        errorCount++
                        resolver.delete(uri, null, null)
                    }
                }
            }

            // Report the result based on the success count and error count
            onSaved(successCount == statusList.size && errorCount == 0)
        }
    }
}
