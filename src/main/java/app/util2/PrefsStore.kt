/*
 * Reads and writes boolean flags in the app's default SharedPreferences; getFlag returns
 * defaultValue when the key is missing.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

internal class PrefsStore(
    private val context: Context
) {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getFlag(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun setFlag(key: String, value: Boolean) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putBoolean(key, value).apply()
    }
}
