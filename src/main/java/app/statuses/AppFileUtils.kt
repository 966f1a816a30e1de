package app.statuses

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.syneza.statussavermini.models.StatusesModel
import java.io.File
import java.io.FileInputStream

/**
 * The status folders of both messengers, the saved folder (Download/<downloadFolderName>) and the
 * copy of a status into it: through MediaStore.Downloads on Android 11+, a plain file copy below.
 */
object AppFileUtils {
    const val downloadFolderName = "StatusSaver"
    const val downloadStatusPath = downloadFolderName

    private var appContext: Context? = null

    /** Keeps the application context for the copy calls that pass none. */
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    private val external: File get() = Environment.getExternalStorageDirectory()

    val savedDir: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), downloadFolderName)
    val SAVED_PATH: String get() = savedDir.absolutePath
    val savedStatusPath: String get() = SAVED_PATH
    val savedStatusesPath: String get() = SAVED_PATH
    val saveDirectory: File get() = savedDir
    val downloadFolder: File get() = savedDir
    val defaultPath: String get() = SAVED_PATH

    /** WhatsApp statuses: the old place, and the one under Android/media. */
    val whatsAppDir: File get() = File(external, "WhatsApp/Media/.Statuses")
    val whatsAppAltDir: File get() = File(external, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
    val statusDir: File get() = whatsAppAltDir
    val fallbackDir: File get() = whatsAppDir

    /** WhatsApp Business statuses, the same two places. */
    val businessDir: File get() = File(external, "WhatsApp Business/Media/.Statuses")
    val businessAltDir: File get() = File(external, "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses")
    val businessStatusesDir: File get() = businessAltDir
    val fallbackStatusesDir: File get() = businessDir

    /**
     * Copies the status (its fileUri, else its path: a content URI or a file path) into the saved
     * folder. An already saved name is left alone. True when the copy is in the saved folder.
     */
    fun copyStatus(status: StatusesModel, context: Context? = appContext): Boolean {
        val ctx = context ?: return false
        if (appContext == null) init(ctx)
        val target = File(savedDir, status.name)
        if (target.exists()) return true
        val source = status.fileUri.ifEmpty { status.path }
        return try {
            val input = if (source.contains("://")) ctx.contentResolver.openInputStream(Uri.parse(source))
            else FileInputStream(source)
            input?.use { stream ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val values = ContentValues().apply {
                        put(MediaStore.Downloads.DISPLAY_NAME, status.name)
                        put(MediaStore.Downloads.MIME_TYPE, mimeType(status))
                        put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + downloadFolderName)
                    }
                    val uri = ctx.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                        ?: return false
                    ctx.contentResolver.openOutputStream(uri)?.use { stream.copyTo(it) } ?: return false
                } else {
                    savedDir.mkdirs()
                    target.outputStream().use { stream.copyTo(it) }
                }
                true
            } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** The same copies, reporting the result to [onDone] too. */
    fun copyStatus(status: StatusesModel, onDone: (Boolean) -> Unit): Boolean = copyStatus(status).also(onDone)

    fun onStatusSaved(status: StatusesModel, onDone: (Boolean) -> Unit): Boolean = copyStatus(status).also(onDone)

    fun addStatus(context: Context, status: StatusesModel, onDone: (Boolean) -> Unit): Boolean =
        copyStatus(status, context).also(onDone)

    private fun mimeType(status: StatusesModel) = when {
        status.isImage() -> "image/jpeg"
        status.isVideo() -> "video/mp4"
        status.isAudio() -> "audio/ogg"
        else -> "application/octet-stream"
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(context: Context, message: String) = showToast(context, message)
}
