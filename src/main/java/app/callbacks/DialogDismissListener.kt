/*
 * Handles a dialog's dismissal, and its kind decides what the untyped target is. Kinds 0 and 1
 * call setDialogVisible with true on the main or settings screen, kind 2 passes false to an
 * optional callback, kind 3 clears the holder's ad, and other kinds go to NativeAdPresenter.
 */
package app.callbacks

import android.content.DialogInterface
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import com.vungle.ads.internal.presenter.NativeAdPresenter
import holders.AdHolder
import utils.AppActions

class DialogDismissListener(private val target: Any?, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> AppActions.setDialogVisible((target as MainActivity), true)
            1 -> AppActions.setDialogVisible((target as SettingActivity), true)
            2 -> (target as ((Boolean) -> Unit)?)?.invoke(false)
            3 -> (target as AdHolder).also { it.ad = null }
            else -> NativeAdPresenter.b(target as NativeAdPresenter, dialog)
        }
    }
}
