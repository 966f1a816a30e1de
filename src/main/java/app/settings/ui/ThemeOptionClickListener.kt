/*
 * Makes one theme dialog row the only checked radio and highlights its text: option 0 for first, 1
 * for second and any other for third. Keeping exactly one radio checked matters because
 * ThemeDoneClickListener reads second, third, then first, mapping them to MODE_NIGHT_NO,
 * MODE_NIGHT_YES and MODE_NIGHT_FOLLOW_SYSTEM.
 */
package app.settings.ui

import android.view.View
import app.ui.binding.ThemeDialogBinding
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import statussaver.statusdownloader.save.wa.status.storysaver.R

class ThemeOptionClickListener(val themeBinding: ThemeDialogBinding, val activity: SettingActivity, val option: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (option) {

            // First row: follow-system mode once Done is pressed.
            0 -> {

                themeBinding.firstRadio.isChecked = true
                themeBinding.secondRadio.isChecked = false
                themeBinding.thirdRadio.isChecked = false

                // The selected row's text gets dialog_selected_text_color and the other two get
                // the unselected color.
                themeBinding.firstText.setTextColor(activity.resources.getColor(R.color.dialog_selected_text_color))
                themeBinding.secondText.setTextColor(activity.resources.getColor(R.color.dialog_unselected_text_color))
                themeBinding.thirdText.setTextColor(activity.resources.getColor(R.color.dialog_unselected_text_color))

            }

            // Second row: MODE_NIGHT_NO once Done is pressed.
            1 -> {

                themeBinding.firstRadio.isChecked = false
                themeBinding.secondRadio.isChecked = true
                themeBinding.thirdRadio.isChecked = false

                themeBinding.firstText.setTextColor(activity.resources.getColor(R.color.dialog_unselected_text_color))
                themeBinding.secondText.setTextColor(activity.resources.getColor(R.color.dialog_selected_text_color))
                themeBinding.thirdText.setTextColor(activity.resources.getColor(R.color.dialog_unselected_text_color))

            }

            else -> {

                // Any option other than 0 or 1 selects the third row, MODE_NIGHT_YES.
                themeBinding.firstRadio.isChecked = false
                themeBinding.secondRadio.isChecked = false
                themeBinding.thirdRadio.isChecked = true

                themeBinding.firstText.setTextColor(activity.resources.getColor(R.color.dialog_unselected_text_color))
                themeBinding.secondText.setTextColor(activity.resources.getColor(R.color.dialog_unselected_text_color))
                themeBinding.thirdText.setTextColor(activity.resources.getColor(R.color.dialog_selected_text_color))

            }
        }
    }
}
