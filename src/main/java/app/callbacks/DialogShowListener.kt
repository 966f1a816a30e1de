/*
 * Handles a dialog being shown, mirroring DialogDismissListener's kinds. Kinds 0 and 1 pass false
 * to setDialogVisible for the main or settings screen, while the dismiss side passes true for the
 * same kinds.
 */
package app.callbacks

import android.content.DialogInterface
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import utils.AppActions

class DialogShowListener(private val target: Any?, private val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when (kind) {
            0 -> AppActions.setDialogVisible((target as MainActivity), false)
            1 -> AppActions.setDialogVisible((target as SettingActivity), false)
            // Any other kind carries an optional callback told that the dialog is showing
            else -> (target as ((Boolean) -> Unit)?)?.invoke(true)
        }
    }
}
