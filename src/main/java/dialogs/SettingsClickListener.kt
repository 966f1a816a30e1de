/*
 * Routes NoConnectionDialog clicks by mode: 0 dismisses the dialog and sets hasError on the
 * activity-shared StatusViewModel, 1 opens Wi-Fi settings, and any other mode opens data settings.
 */
package dialogs

import android.view.View

class SettingsClickListener(private val fragment: NoConnectionDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = fragment
        when (mode) {
            0 -> { try { dialog.dismiss(); dialog.viewModel.value.hasError.value=true } catch (e: Exception) {} }
            1 -> { dialog.openSettings("wifi") }
            else -> { dialog.openSettings("data") }
        }
    }
}
