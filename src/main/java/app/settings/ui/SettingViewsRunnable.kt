/*
 * Updates the settings screen: option 0 hides the premium and upgrade views, and any other option
 * shows the purchased-successfully toast.
 */
package app.settings.ui

import app.statuses.AppFileUtils
import app.statuses.ViewUtils
import app.ui.binding.ActivitySettingBinding
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import statussaver.statusdownloader.save.wa.status.storysaver.R

class SettingViewsRunnable(val activity: SettingActivity, val option: Int) : Runnable {
    override fun run() {
        when (option) {
            // The nullable cast skips hiding when binding is null, but throws ClassCastException
            // if binding holds another type.
            0 -> {
                (activity.binding as ActivitySettingBinding?)?.let { settingsBinding ->
                    ViewUtils.hide(settingsBinding.premiumView)
                    ViewUtils.hide(settingsBinding.ivPro)
                    ViewUtils.hide(settingsBinding.tvRemoveAdDesc)
                    ViewUtils.hide(settingsBinding.tvRemoveAd)
                    ViewUtils.hide(settingsBinding.btnUpgradeNow)
                }
            }

            else -> {
                AppFileUtils.showToast(activity, activity.getString(R.string.purchased_successfully))
            }
        }
    }
}
