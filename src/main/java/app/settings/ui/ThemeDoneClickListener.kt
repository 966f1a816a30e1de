/*
 * Applies the theme dialog's choice: it maps the checked radio to an AppCompat night mode in the
 * shared selectedTheme ref. If that differs from initialTheme, it saves the mode under ThemeKey,
 * sets it as the default night mode and recreates the activity. The dialog is dismissed in both
 * cases.
 */
package app.settings.ui

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import ads.AdHelper
import app.statuses.ViewUtils
import app.ui.binding.ThemeDialogBinding
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import kotlin.jvm.internal.Ref

class ThemeDoneClickListener (val activity: SettingActivity, val themeBinding: ThemeDialogBinding, val selectedTheme: Ref.IntRef, val initialTheme: Int, val themeDialog: Dialog) : View.OnClickListener{
    override fun onClick(view: View?) {
        AdHelper.logFirebaseEvent(activity, "settings_themes_done")

        // The second radio is checked before the third and first, so it wins if several are
        // checked; with none checked, selectedTheme keeps its prior value.
        if (themeBinding.secondRadio.isChecked) {
            selectedTheme.element = AppCompatDelegate.MODE_NIGHT_NO
        } else if (themeBinding.thirdRadio.isChecked) {
            selectedTheme.element = AppCompatDelegate.MODE_NIGHT_YES
        } else if (themeBinding.firstRadio.isChecked) {
            selectedTheme.element = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }

        // Only store and apply the theme when the choice changed
        if (initialTheme != selectedTheme.element ) {
            ViewUtils.getStateHolder(activity).preferences.edit()
                .putInt("ThemeKey", selectedTheme.element).apply()
            AppCompatDelegate.setDefaultNightMode(selectedTheme.element)
            activity.recreate()
        }
        themeDialog.dismiss()
    }
}
