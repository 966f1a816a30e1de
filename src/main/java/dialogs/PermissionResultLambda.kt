/*
 * Handles the result of a permission request, with behaviour chosen by mode. Mode 0 stores the
 * result, true or false, in new_status and auto_save and logs an allow or don't-allow event. On
 * grant it starts the media observer service when the host is MainActivity. It then dismisses the
 * dialog in both cases and sets isRefreshing. Mode 1 is what PermissionButtonListener passes below
 * Android R.
 */
package dialogs

import ads.AdHelper
import android.os.Handler
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.fragments.dialog.PermissionDialog
import prefs.AppPrefs

class PermissionResultLambda(private val dialog: PermissionDialog, private val mode: Int) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        when (mode) {
            0 -> {
                dialog.dialogContext?.let {
                    val prefs = AppPrefs.of(it)
                    prefs.putBoolean("new_status", granted)
                    prefs.putBoolean("auto_save", granted)
                    if (granted) AdHelper.logFirebaseEvent(it,"notifications_allow_press")
                    else  AdHelper.logFirebaseEvent(it,"notifications_dontAllow_press")
                }
                if (granted) {
                    if (dialog.activity is MainActivity) (dialog.activity as MainActivity).startMediaObserverService()
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
                // This runs after dismiss on both the grant and deny paths.
                dialog.viewModel.isRefreshing.value=true
            }
            else -> {
                // Mode 1 ignores a denial: with granted false nothing is written and the dialog
                // stays open.
                if (granted) try {
                    dialog.dialogContext?.let {
                        val prefs = AppPrefs.of(it)
                        prefs.putBoolean("new_status", granted)
                        prefs.putBoolean("auto_save", granted) }
                    dialog.viewModel.isRefreshing.value=true
                    // Starts loading missing data before the dialog goes away.
                    dialog.viewModel.loadMissingData()
                    dialog.dismiss()
                    if (dialog.activity is MainActivity) (dialog.activity as MainActivity).startMediaObserverService()
                    // Posts the interstitial 800 ms later on the current thread's looper, after
                    // the dialog is already dismissed.
                    Handler().postDelayed(ShowInterstitialRunnable(dialog, 1), 800)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
