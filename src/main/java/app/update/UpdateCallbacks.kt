package app.update

import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.util.PlayUpdateManagerHolder
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * The answer to an update check: when an update is available and updateType is "flexible", the
 * flexible update flow starts through launcher.
 */
class UpdateInfoHandler(
    private val kind: Int,
    private val root: View?,
    private val updateType: String,
    private val first: Any?,
    private val second: Any?,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>?,
    private val third: Any?
) : (Any?) -> Unit {
    /** The form MainActivity uses: (kind, type, unused, launcher). */
    constructor(kind: Int, updateType: String, first: Any?, launcher: ActivityResultLauncher<IntentSenderRequest>?) :
        this(kind, null, updateType, first, null, launcher, null)

    override fun invoke(info: Any?) {
        val updateInfo = info as? AppUpdateInfo ?: return
        val manager = PlayUpdateManagerHolder.updateManager ?: return
        if (updateType == "flexible" && launcher != null &&
            updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            manager.startUpdateFlowForResult(updateInfo, launcher, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
        }
    }
}

/** A cancelled (kind 1) or failed (other kinds) update check is only logged. */
class UpdateTaskListener(private val tag: String?, private val kind: Int) : OnCanceledListener, OnFailureListener {
    override fun onCanceled() {
        Log.d(tag ?: "AppUpdate", "update check cancelled")
    }

    override fun onFailure(e: Exception) {
        Log.d(tag ?: "AppUpdate", "update check failed: " + e.message)
    }
}

/**
 * Once a flexible update is downloaded, a snackbar on root offers the restart that installs it.
 * Any two of these are equal, so a new one unregisters the registered one.
 */
class UpdateStateListener(private val root: View? = null) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED && root != null) {
            Snackbar.make(root, R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.restart) { PlayUpdateManagerHolder.updateManager?.completeUpdate() }
                .show()
        }
    }

    override fun equals(other: Any?): Boolean = other is UpdateStateListener

    override fun hashCode(): Int = UpdateStateListener::class.hashCode()
}
