/*
 * Handles the permission dialog's two buttons: mode 0 is the deny path and any other mode is the
 * grant path. Each click first logs an analytics event whose name depends on whether the device
 * runs Android R or newer. A deny sets isRefreshing, dismisses the dialog and turns off the
 * new_status and auto_save preferences. A grant opens the document-tree picker on R and newer.
 * Below R it requests media permissions and passes the result to PermissionResultLambda mode 1.
 */
package dialogs

import ads.AdHelper
import android.os.Build
import android.view.View
import app.util.AppUtils
import com.syneza.statussavermini.ui.fragments.dialog.PermissionDialog
import prefs.AppPrefs

class PermissionButtonListener(private val dialog: PermissionDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dialog.dialogContext?.let { AdHelper.logFirebaseEvent(it,"perm_get_all_statuses_cancel") }
                } else {
                    dialog.dialogContext?.let { AdHelper.logFirebaseEvent(it,"perm_status_saver_below_10_deny") }
                }
                // A failed dismiss is swallowed, so the preference writes below still run.
                try {
                    dialog.viewModel.isRefreshing.value=true
                    dialog.dismiss()
                } catch (_: Exception) {

                }
                dialog.dialogContext?.let {
                    val prefs = AppPrefs.of(it)
                    prefs.putBoolean("new_status", false)
                    prefs.putBoolean("auto_save", false) }
            }
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dialog.dialogContext?.let { AdHelper.logFirebaseEvent(it,"perm_get_all_statuses_grantPerm") }
                } else{
                    dialog.dialogContext?.let { AdHelper.logFirebaseEvent(it,"perm_status_saver_below_10_allow") }
                }
                try {
                    // Errors from either request are swallowed, and the dialog stays open.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) dialog.openDocumentTree()
                    else AppUtils.requestMediaPermissions(dialog, PermissionResultLambda(dialog, 1))
                } catch (_: Exception) {
                }
            }
        }
    }
}
