/*
 * Builds a bottom sheet of three theme rows, each tied by index to a radio and a night mode. Done
 * writes the picked mode to the preferences and applies it app-wide.
 */
package com.syneza.statussavermini.ui.fragments.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import app.statuses.ViewUtils
import app.ui.binding.ThemeDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The home screen's appearance sheet (toolbar "Appearance"): the three theme choices of the
 * settings' theme dialog; Done stores the choice under "ThemeKey" and applies it.
 */
class AppearanceBottomFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ThemeDialogBinding.inflate(inflater)
        val prefs = ViewUtils.getStateHolder(requireContext()).preferences
        val radios = listOf(binding.firstRadio, binding.secondRadio, binding.thirdRadio)
        // Index order pairs each radio and row with a mode: 0 follows the system, 1 is light and 2
        // is dark.
        val modes = listOf(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES)
        val current = prefs.getInt("ThemeKey", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // A stored value outside the three modes checks the first radio, so exactly one radio
        // starts checked. For example, MODE_NIGHT_AUTO_BATTERY falls back to the system default.
        radios.forEachIndexed { i, radio -> radio.isChecked = modes[i] == current || (i == 0 && current !in modes) }
        // Tapping a row checks its own radio and unchecks the other two, which keeps the three
        // radios exclusive.
        listOf(binding.btnSystemDefault, binding.btnLightTheme, binding.btnDarkTheme).forEachIndexed { i, row ->
            row.setOnClickListener { radios.forEachIndexed { j, radio -> radio.isChecked = i == j } }
        }
        binding.btnThemeDone.setOnClickListener {
            // indexOfFirst gives -1 when no radio is checked, and coerceAtLeast turns that into 0,
            // the system default.
            val mode = modes[radios.indexOfFirst { it.isChecked }.coerceAtLeast(0)]
            dismiss()
            // An unchanged choice writes nothing and applies nothing. Setting a new default night
            // mode recreates the started activities, so this avoids a needless recreate.
            if (mode != current) {
                prefs.edit().putInt("ThemeKey", mode).apply()
                AppCompatDelegate.setDefaultNightMode(mode)
            }
        }
        return binding.root
    }
}
