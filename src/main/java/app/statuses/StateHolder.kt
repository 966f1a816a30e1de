/*
 * Wraps the default SharedPreferences in one class that reads and writes booleans and reads ints.
 * A boolean read falls back to false unless a default is passed, and writes go through apply. The
 * other accessors and the companion factories only forward to these same calls.
 */
package app.statuses

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's one preferences store, the default SharedPreferences file. It also stands under the
 * names TinyDB, TinyDBFactory, AppPreferences, AppPrefs, AppGlobals.preferences and
 * AdLoadState.stateHolder.
 */
class StateHolder(context: Context) {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val preferences: SharedPreferences get() = prefs
    val sharedPreferences: SharedPreferences get() = prefs

    /**
     * A missing key reads as false, so getPreferences and isSet give the same answer.
     */
    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun getBooleanWithDefaultValue(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    /**
     * apply returns at once and writes to disk later, yet reads in this process see the new value
     * right away.
     */
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun saveBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun getPreferences(key: String): Boolean = getBoolean(key)

    fun isSet(key: String): Boolean = getBoolean(key)

    fun preferencesInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    companion object {
        // Neither factory caches; each call builds a new wrapper.
        @JvmStatic
        fun getInstance(context: Context) = StateHolder(context)

        @JvmStatic
        fun of(context: Context) = StateHolder(context)
    }
}

typealias AppPreferences = StateHolder

typealias TinyDBFactory = StateHolder
