/*
 * Reacts to the settings screen's auto-save switch (option 0) and new-status notification switch
 * (any other option). Each toggle is logged. Without storage access the switch is forced off. With
 * access, the media service is updated and the choice is saved under auto_save or new_status. On
 * Android 13 and later the media permission is requested first, and a denial turns the switch back
 * off.
 */
package app.settings.ui

import ads.AdHelper
import android.os.Build
import android.widget.CompoundButton
import app.statuses.ViewUtils
import app.ui.binding.ActivitySettingBinding
import app.update.ViewBindings
import app.util.AppUtils
import com.syneza.statussavermini.ui.activities.setting.SettingActivity

class SettingSwitchListener(
    val activity: SettingActivity,
    val binding: ActivitySettingBinding,
    val option: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        when (option) {
            0 -> {

                if (checked) {
                    AdHelper.logFirebaseEvent(activity, "settings_autosave_On_press")
                } else {
                    AdHelper.logFirebaseEvent(activity, "settings_autosave_Off_press")
                }

                // Unchecking here fires this listener again with false, which logs the Off event
                // and, with access still missing, sets false again without a further callback; no
                // preference is saved on this path.
                if (! AppUtils.hasStorageAccessCompat(activity)) {
                    binding.autoSaveSwitch.isChecked = false
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ViewBindings.requestMediaPermission(activity) { granted ->
                            if (granted) {
                                activity.updateMediaService()
                            } else {
                                binding.autoSaveSwitch.isChecked = false
                            }
                        }
                    } else {
                        activity.updateMediaService()
                    }
                    // This save does not wait on the permission result, so it stores the checked
                    // value as clicked whatever the permission outcome.
                    ViewUtils.getStateHolder(activity).saveBoolean("auto_save", checked)
                }
            }

            else -> {
                // Same steps as option 0, applied to the notification switch and the new_status
                // key.
                if (checked) {
                    AdHelper.logFirebaseEvent(activity, "settings_notification_On_press")
                } else {
                    AdHelper.logFirebaseEvent(activity, "settings_notification_Off_press")
                }

                if (!AppUtils.hasStorageAccessCompat(activity)) {
                    binding.newNotificationSwitch.isChecked = false
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ViewBindings.requestMediaPermission(activity) { granted ->
                            if (granted) {
                                activity.updateMediaService()
                            } else {
                                binding.newNotificationSwitch.isChecked = false
                            }
                        }
                    } else {
                        activity.updateMediaService()
                    }
                    ViewUtils.getStateHolder(activity).saveBoolean("new_status", checked)
                }
            }
        }
    }
}
