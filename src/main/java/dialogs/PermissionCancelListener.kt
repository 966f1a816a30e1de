/*
 * On dialog cancel, does what the deny button does except for logging: it sets isRefreshing and
 * turns off new_status and auto_save.
 */
package dialogs

import android.content.DialogInterface
import com.syneza.statussavermini.ui.fragments.dialog.PermissionDialog
import prefs.AppPrefs

class PermissionCancelListener(private val dialog: PermissionDialog) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        dialog.viewModel.isRefreshing.value=true
        dialog.dialogContext?.let {
            val prefs = AppPrefs.of(it)
            prefs.putBoolean("new_status", false)
            prefs.putBoolean("auto_save", false) }
    }
}
