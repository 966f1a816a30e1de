/*
 * Checks the application class: its startup wiring and how it applies the stored theme and
 * language. The night mode and the default locale are both process-wide statics, so reset()
 * restores them after each test to keep them from leaking into later tests.
 */
package com.syneza.statussavermini.app

import ads.DefaultAdManager
import android.content.res.Configuration
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import services.ContextService
import state.AdLoadState
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MyAppTest {
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun reset() {
        Locale.setDefault(Locale.ENGLISH)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /** The manifest's application: the preferences store, its own component (kind 17 supplier), the ad manager, the stored theme. */
    @Test
    fun appStartSetsUpTheStoreTheComponentAndTheStoredTheme() {
        // A flag written through AdLoadState.stateHolder can be read back from the default shared
        // preferences, so the holder writes into that store.
        AdLoadState.stateHolder!!.putBoolean("LanguageKey", true)
        assertTrue(prefs.getBoolean("LanguageKey", false))
        assertTrue(app.initialized)
        // The component's context is the app, and repeated calls return the same instance.
        val component = app.component() as ContextService
        assertSame(app, component.context)
        assertSame(component, app.component())

        prefs.edit().putInt("ThemeKey", AppCompatDelegate.MODE_NIGHT_YES).commit()
        // Clearing the flag before calling onCreate again shows that onCreate sets it. The same
        // run applies the stored ThemeKey as the default night mode and keeps the existing
        // component.
        DefaultAdManager.isInitialized = false
        app.onCreate()
        assertTrue(DefaultAdManager.isInitialized)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertSame(component, app.component())
    }

    /** A configuration change re-applies the stored language, "en" when none was chosen. */
    @Test
    fun configurationChangeReappliesTheStoredLanguage() {
        // With no LanguageCode stored, a French default is replaced by "en".
        Locale.setDefault(Locale.FRENCH)
        app.onConfigurationChanged(Configuration(app.resources.configuration))
        assertEquals("en", Locale.getDefault().language)

        prefs.edit().putString("LanguageCode", "de").commit()
        app.onConfigurationChanged(Configuration(app.resources.configuration))
        assertEquals("de", Locale.getDefault().language)
        // The stored code reaches the app's resources configuration as well as the default locale.
        assertEquals("de", app.resources.configuration.locales[0].language)
    }
}
