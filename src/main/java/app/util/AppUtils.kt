package app.util

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.status.ui.AudioFragment
import app.status.ui.ImagesFragment
import app.status3.setupEmptyState
import app.statuses.StatusScanner
import app.statuses.gone
import app.statuses.show
import com.syneza.statussavermini.ui.service.MediaObserverService
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * Permission and access helpers shared by the screens.
 */
object AppUtils {
    /** Whether [permission] is granted to the app. */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Whether the app can read the statuses: on Android 11+ a persisted grant on the Android/media
     * tree, below that the storage permission.
     */
    @JvmStatic
    fun hasStorageAccessCompat(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= 30) {
            context.contentResolver.persistedUriPermissions.any {
                it.isReadPermission && it.uri == StatusScanner.mediaTreeUri
            }
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }

    /**
     * Asks for the notification permission the observer service's notices need (Android 13+) and
     * hands the answer to onResult; an already granted permission answers true at once.
     */
    @JvmStatic
    fun requestMediaPermission(activity: ComponentActivity, onResult: (Boolean) -> Unit) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onResult(true)
            return
        }
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(
            "notification_permission", ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            onResult(granted)
        }
        launcher.launch(permission)
    }

    /** Whether MediaObserverService is running. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningServices(Int.MAX_VALUE)
            .any { it.service.className == MediaObserverService::class.java.name }

    /** Disables the view for a second, so a double tap starts its action once. */
    @JvmStatic
    fun disableTemporarily(view: View) {
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, 1000)
    }

    /** Business Images tab: its empty state (Open WhatsApp Business) and the loader until the list comes. */
    @JvmStatic
    fun initImagesScreen(fragment: ImagesFragment) =
        fragment.setupEmptyState(R.string.no_images_found, R.string.open_whatsapp_business, 16)

    /** Business Audios tab: its empty state (Open WhatsApp Business) and the loader until the list comes. */
    @JvmStatic
    fun initAudioScreen(fragment: AudioFragment) =
        fragment.setupEmptyState(R.string.no_audios_found, R.string.open_whatsapp_business, 20)

    /** The Business Audios list arrived: loader off, grid and empty state on (the list decides). */
    @JvmStatic
    fun showNoAudiosState(fragment: AudioFragment) = showListState(fragment.binding)

    /** A tab's list arrived: loader off, grid and empty state on (the list decides); DispatchLambda kinds 10-14. */
    @JvmStatic
    fun showNoWhatsAppImagesState(fragment: app.status.WhatsAppImageFragment) = showListState(fragment.binding)

    @JvmStatic
    fun showNoStatusState(fragment: app.status.StatusFragment) = showListState(fragment.binding)

    @JvmStatic
    fun showNoImagesState(fragment: ImagesFragment) = showListState(fragment.binding)

    @JvmStatic
    fun showNoVideosState(fragment: app.status.ui.VideosFragment) = showListState(fragment.binding)

    @JvmStatic
    fun showNoSavedAudiosState(fragment: saved.tabs.SavedAudioFragment) = showListState(fragment.binding)

    internal fun showListState(binding: app.ui.binding.MediaFragmentBinding?) {
        binding?.loader?.gone()
        binding?.rvStatus?.show()
        binding?.emptyDataLayout?.root?.show()
    }

    /** Below Android 11: asks for the storage permission the status folders need; onResult gets the answer. */
    @JvmStatic
    fun requestMediaPermissions(fragment: Fragment, onResult: (Boolean) -> Unit) {
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = fragment.requireActivity().activityResultRegistry.register(
            "storage_permission", ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            launcher?.unregister()
            onResult(results[Manifest.permission.READ_EXTERNAL_STORAGE] == true)
        }
        launcher.launch(permissions)
    }
}
