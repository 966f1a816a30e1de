package com.syneza.statussavermini.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import app.ads.SplashTimer
import com.applovin.sdk.AppLovinPrivacySettings
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.time.Duration

/** Lets the app's timers and background work run until it starts an activity, or [maxMs] of looper time. */
internal fun settle(activity: Activity, maxMs: Long = 15000): Intent? {
    repeat((maxMs / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(10)
    }
    return null
}

/** The launcher's intent, as the device's home screen starts the app. */
internal fun launcherIntent(): Intent = Host.context.packageManager.getLaunchIntentForPackage(Host.context.packageName)!!

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(Host.context)

    @Before
    fun host() {
        Host.install()
        appDefaults()
    }

    @After
    fun appDefaults() {
        // The remote config answers with the defaults the splash sets (a case below changes them).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isCheckOpenOnboard" to true, "isCheckOpenFirstLanguage" to true))
    }

    /** Issue 2: the manifest's launcher activity, on a first start, opens the language screen. */
    @Test
    fun firstStartFromTheLauncherShowsTheLanguageScreen() {
        val launch = launcherIntent()
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        val splash = controller.get()
        val next = settle(splash)!!

        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isFromSplash", false))
        assertTrue(splash.isFinishing)
        // Online and not premium: the "may show ads" notice is on.
        assertEquals(View.VISIBLE, splash.binding!!.adActionTxt.visibility)
        controller.pause().stop().destroy() // the finished splash goes: timer and ad placements released

        val language = Robolectric.buildActivity(LanguageActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(language.getString(R.string.choose_language), language.findViewById<TextView>(R.id.tv_language)!!.text.toString())
        assertEquals(8, language.binding!!.recyclerView.adapter!!.itemCount)
    }

    /** After the consent request the mediation networks hear the user's choice (the TCF string UMP keeps). */
    @Test
    fun mediationNetworksHearTheUsersConsentChoice() {
        for ((purposes, consent) in listOf("1111111111" to true, "0000000000" to false)) {
            prefs.edit().putString("IABTCF_PurposeConsents", purposes).commit()
            settle(Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get())
            assertEquals(consent, AppLovinPrivacySettings.hasUserConsent(Host.context))
            assertEquals(!consent, AppLovinPrivacySettings.isDoNotSell(Host.context))
            assertEquals(if (consent) 1 else 0, MBridgeSDKFactory.getMBridgeSDK().consentStatus)
        }
    }

    /** Offline there is no consent request: back does nothing, and after 2 s the splash goes on with the defaults. */
    @Test
    fun offlineTheSplashWaitsTwoSecondsThenGoesOn() {
        val connectivity = Host.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        // Until the start coroutine has reached the main thread (it posts the 2 s step there).
        repeat(100) { if (splash.splashAd == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        assertFalse(splash.splashAdShown)

        splash.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)

        assertEquals(LanguageActivity::class.java.name, settle(splash)?.component?.className)
        assertEquals(View.GONE, splash.binding!!.adActionTxt.visibility)
    }

    /** A premium user (a purchase stored IS_PREMIUM) gets no consent request and no splash ad: no timer, no notice. */
    @Test
    fun premiumGoesOnWithoutTheSplashAd() {
        prefs.edit().putBoolean("IS_PREMIUM", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        assertEquals(LanguageActivity::class.java.name, settle(splash)?.component?.className)
        assertNull(splash.countDownTimer)
        assertEquals(View.GONE, splash.binding!!.adActionTxt.visibility)
    }

    /** decideNextScreen: the remote-config checks and the stored LanguageKey / OnBoardKey pick the screen. */
    @Test
    fun remoteChecksAndStoredFlagsPickTheNextScreen() {
        val language = LanguageActivity::class.java.name
        val onBoard = OnBoardingActivity::class.java.name
        val home = MainActivity::class.java.name
        // checkOpenFirstLanguage, checkOpenOnboard, LanguageKey, OnBoardKey -> screen
        val table = listOf(
            listOf(true, true, false, false) to language,
            listOf(true, true, false, true) to language,
            listOf(true, true, true, false) to onBoard,
            listOf(true, true, true, true) to home,
            listOf(true, false, false, false) to language,
            listOf(true, false, true, false) to home,
            listOf(false, true, true, false) to onBoard,
            listOf(false, true, false, true) to home,
            listOf(false, false, false, false) to home
        )
        for ((case, screen) in table) {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isCheckOpenFirstLanguage" to case[0], "isCheckOpenOnboard" to case[1]))
            prefs.edit().putBoolean("LanguageKey", case[2]).putBoolean("OnBoardKey", case[3]).commit()
            // Attached but not created: the start flow does not run, only the decision.
            val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
            SplashActivity.decideNextScreen(splash)
            val started = shadowOf(splash).nextStartedActivity
            assertEquals("case $case", screen, started.component!!.className)
            assertEquals(screen == language, started.getBooleanExtra("isFromSplash", false))
            assertTrue(splash.isFinishing)
        }
    }

    /** The 8 s splash timer: a pause keeps the time left, a start resumes it, its end opens the next screen once. */
    @Test
    fun splashTimerPausesResumesAndEndsInTheNextScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        val timer = SplashTimer(splash)
        timer.startTimer()
        assertTrue(splash.timerStarted)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        timer.pauseTimer()
        val left = timer.millisLeft
        assertTrue("left $left", left in 4000..5000)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000))
        assertEquals(left, timer.millisLeft)
        assertNull(shadowOf(splash).nextStartedActivity)

        timer.startTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left - 100))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(0L, timer.millisLeft)
        assertEquals(LanguageActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)

        // A late ad callback or a second fetch answer after the timer: no second screen.
        SplashActivity.decideNextScreen(splash)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
