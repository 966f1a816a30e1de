package host

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.statuses.StatusScanner
import com.android.externalstorage.ExternalStorageProvider
import com.android.providers.media.MediaProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The host's part under Robolectric, shared by the tests and the start example: the device's
 * storage providers (stand-ins in stubs/) and its status folders.
 */
object Host {
    val context: Context get() = RuntimeEnvironment.getApplication()

    val whatsAppStatuses: File
        get() = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")

    val businessStatuses: File
        get() = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses")

    /** Registers the documents provider and the media provider, as a device has them. */
    fun install() {
        val info = ExternalStorageProvider.providerInfo(context)
        Robolectric.buildContentProvider(ExternalStorageProvider::class.java).create(info)
        shadowOf(context.packageManager).addOrUpdateProvider(info)
        shadowOf(context.packageManager).addIntentFilterForProvider(
            ExternalStorageProvider.componentName(context), IntentFilter(DocumentsContract.PROVIDER_INTERFACE)
        )
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        whatsAppStatuses.mkdirs()
        businessStatuses.mkdirs()
    }

    /** The grant the user gives in the document-tree picker at Android/media. */
    fun grantTree() {
        context.contentResolver.takePersistableUriPermission(
            StatusScanner.mediaTreeUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }

    /** A status file of [size] bytes in [folder]. */
    fun status(folder: File, name: String, size: Int = 64): File =
        File(folder, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size) { it.toByte() }) }

    val treeUri: Uri get() = StatusScanner.mediaTreeUri
}
