package host

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.UserHandle
import android.preference.PreferenceManager
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.status2.StatusFileObserver
import app.status2.StatusFolderObserver
import app.statuses.StatusScanner
import com.android.externalstorage.ExternalStorageProvider
import com.android.providers.media.MediaProvider
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.utils.localDb.AppDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File
import java.time.Duration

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
        val documents = Robolectric.buildContentProvider(ExternalStorageProvider::class.java).create(info).get()
        // A device's ContentResolver hands every query to a provider's Bundle form; Robolectric's hands
        // DocumentFile's five-argument query on as it is, which a DocumentsProvider refuses: route it as a device does.
        ShadowContentResolver.registerProviderInternal(info.authority, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
                documents.query(uri, projection, null as Bundle?, null)
            override fun openFile(uri: Uri, mode: String) = documents.openFile(uri, mode)
            override fun call(method: String, arg: String?, extras: Bundle?) = documents.call(method, arg, extras)
            override fun getType(uri: Uri) = documents.getType(uri)
            override fun insert(uri: Uri, values: ContentValues?) = documents.insert(uri, values)
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = documents.delete(uri, selection, args)
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
                documents.update(uri, values, selection, args)
        }.apply { attachInfo(Host.context, info) })
        shadowOf(context.packageManager).addOrUpdateProvider(info)
        shadowOf(context.packageManager).addIntentFilterForProvider(
            ExternalStorageProvider.componentName(context), IntentFilter(DocumentsContract.PROVIDER_INTERFACE)
        )
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        // A device's public folders (Download, ...) sit in its external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // A device's storage manager lists its primary (emulated) volume, where the document-tree picker starts.
        shadowOf(context.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage",
                UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build()
        )
        whatsAppStatuses.mkdirs()
        businessStatuses.mkdirs()
        online()
    }

    /**
     * The device is online: Robolectric's active network (mobile, connected) gets the capabilities a
     * device reports for it (cellular, internet, validated), which the ad code checks.
     */
    fun online() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // The system keeps the last connectivity change sticky: a receiver registered for it hears it at once
        @Suppress("DEPRECATION")
        context.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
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

    /** The home screen as the launcher opens it. */
    fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Runs the main looper [step] ms at a time, with a moment of real time for the app's worker
     * threads in between, until [until] holds or [rounds] steps have run.
     */
    fun settle(rounds: Int = 150, step: Long = 100, until: () -> Boolean = { false }) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            if (until()) return
            Thread.sleep(20)
        }
    }

    /** The settings' two switches (auto_save, new_status), as the settings screen stores them. */
    fun settings(autoSave: Boolean, newStatus: Boolean) = PreferenceManager.getDefaultSharedPreferences(context)
        .edit().putBoolean("auto_save", autoSave).putBoolean("new_status", newStatus).commit()

    /** The database outlives a test in its JVM: each test starts from a fresh install's. */
    fun clearDatabase() = AppDatabase.getInstance(context).clearAllTables()

    /** The folder observers outlive a test in its JVM too. */
    fun stopObservers() {
        StatusFolderObserver.create(context).stopWatching()
        StatusFileObserver.newInstance(context).stopWatching()
    }
}

/** The first fragment of type [T] in the activity's fragment tree. */
inline fun <reified T : Fragment> FragmentActivity.fragment(): T =
    generateSequence(supportFragmentManager.fragments) { l -> l.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }
        .flatten().filterIsInstance<T>().first()
