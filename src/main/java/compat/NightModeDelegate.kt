/*
 * Passes a night-mode constant straight to AppCompatDelegate's process-wide default.
 */
package compat

import androidx.appcompat.app.AppCompatDelegate

object NightModeDelegate {
    @JvmStatic
    fun setNightMode(mode: Int) = AppCompatDelegate.setDefaultNightMode(mode)
}
