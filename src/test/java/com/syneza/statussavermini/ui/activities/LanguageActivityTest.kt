/*
 * Tests the language picker on its own and as one step of the first run, which goes splash,
 * language, onboarding, main. The LanguageKey, LanguageCode and OnBoardKey flags in the default
 * shared preferences decide each screen's route. Each step's activity is built from the intent the
 * previous screen started. english() resets the default locale after each test because Done
 * changes it for the whole process.
 */
package com.syneza.statussavermini.ui.activities

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import host.Host
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(Host.context)

    @Before
    fun host() = Host.install()

    @After
    fun english() = Locale.setDefault(Locale.ENGLISH)

    private fun pick(activity: LanguageActivity, row: Int) {
        // Idling lets the RecyclerView bind its rows first; findViewHolderForAdapterPosition gives
        // null for a row that is not bound.
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding!!.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    /** Issue 3: a first run walks splash -> language -> onboarding -> main, and the next start goes home on the stored flags. */
    @Test
    fun firstRunWalksLanguageOnboardingMainAndTheNextStartGoesHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        // settle(splash) yields the intent the splash started. With no flags stored, that intent
        // leads to the language screen.
        val language = Robolectric.buildActivity(LanguageActivity::class.java, settle(splash)!!).setup().get()
        pick(language, 2) // Español
        language.binding!!.btnDone.performClick()
        val toOnBoarding = settle(language)!!
        assertEquals(OnBoardingActivity::class.java.name, toOnBoarding.component!!.className)
        // Done stores the code and LanguageKey, applies the locale, starts onboarding and
        // finishes, all before the next screen is built.
        assertEquals("es", prefs.getString("LanguageCode", null))
        assertTrue(prefs.getBoolean("LanguageKey", false))
        assertEquals("es", Locale.getDefault().language)
        assertTrue(language.isFinishing)

        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, toOnBoarding).setup().get()
        // Three Next presses take the pager from page 0 to 1, then to 2, and the third press, on
        // the last page, opens main; idling after each press lets the pager settle.
        repeat(3) { onBoarding.binding!!.firstDivider.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        val toMain = shadowOf(onBoarding).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertTrue(prefs.getBoolean("OnBoardKey", false))

        val again = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        // With LanguageKey and OnBoardKey both stored, a second splash goes straight to
        // MainActivity.
        assertEquals(MainActivity::class.java.name, settle(again)?.component?.className)
    }

    /** Opened from settings: Done stores and applies the language and closes the screen; nothing else opens. */
    @Test
    fun notFromTheSplashDoneStoresTheLanguageAndCloses() {
        // Without the isFromSplash extra, the screen acts as it does when opened from settings.
        val language = Robolectric.buildActivity(LanguageActivity::class.java, Intent(Host.context, LanguageActivity::class.java)).setup().get()
        pick(language, 3) // Français
        // Picking a row updates languageCode at once, before Done is pressed.
        assertEquals("fr", language.languageCode)
        language.binding!!.btnDone.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("fr", prefs.getString("LanguageCode", null))
        assertEquals("fr", Locale.getDefault().language)
        assertTrue(language.isFinishing)
        assertNull(shadowOf(language).nextStartedActivity)
    }

    /** Back from the splash's language screen counts as done (LanguageKey, no code stored); with onboarding done it goes home. */
    @Test
    fun backFromTheSplashMovesOnWithoutStoringACode() {
        prefs.edit().putBoolean("OnBoardKey", true).commit()
        val intent = Intent(Host.context, LanguageActivity::class.java).putExtra("isFromSplash", true)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        // Row 1 is picked, yet back stores no code; only LanguageKey is set.
        pick(language, 1)
        language.binding!!.ivBack.performClick()

        assertTrue(prefs.getBoolean("LanguageKey", false))
        assertFalse(prefs.contains("LanguageCode"))
        assertEquals(MainActivity::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)
        assertTrue(language.isFinishing)
    }
}
