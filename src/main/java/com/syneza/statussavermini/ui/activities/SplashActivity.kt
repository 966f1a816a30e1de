/*
 * Launch screen that picks the app's first destination. initViews logs an event and runs
 * SplashStartCoroutine on the IO dispatcher. The companion helpers take the activity as an
 * argument: fetchRemoteConfig sets up Firebase Remote Config and routes both completion and
 * failure through one DispatchLambda; decideNextScreen reads two remote flags plus saved progress
 * and navigates once; isShowAdSplash reads a stored preference. The public fields hold the timer,
 * the billing object and flags shared by those helpers and the lifecycle methods. onDestroy
 * cancels the timer and billing object and releases two ad placements.
 */
package com.syneza.statussavermini.ui.activities

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import ads.AdPlacement
import ads.logFirebaseEvent
import billing.BillingManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.base.BaseActivity
import common.TaskFailureListener
import app.statuses.TinyDBFactory
import app.statuses.ViewUtils
import app.ui.binding.TextRowBinding
import app.dispatch2.DispatchLambda
import app.ads.SplashBindingInflater
import app.ads.SplashStartCoroutine
import app.ads.SplashTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remoteconfig.FetchCompleteListener
import remoteconfig.RemoteConfigUtils

class SplashActivity : BaseActivity<TextRowBinding>(
    SplashBindingInflater.instance
) {

    var splashAd: BillingManager? = null
    /**
     * Paused in onPause and restarted in onResume only after timerStarted is true, and cancelled
     * in onDestroy.
     */
    var countDownTimer: SplashTimer? = null
    /**
     * Guards pause and resume, so the timer is not touched before it has been started.
     */
    var timerStarted = false
    var pendingRedirect = false

    /**
     * Both flags default to true and are overwritten from Remote Config by decideNextScreen.
     */
    var checkOpenFirstLanguage = true
    var checkOpenOnboard = true
    var showAdSplash: Boolean = true
    var splashAdShown = true
    /**
     * Set on the first decideNextScreen call; later calls return early, so repeated triggers open
     * at most one screen.
     */
    var navigated = false

    override fun initViews() {
        logFirebaseEvent(this, "splash_actvitiy_started")

        // The startup work runs on the IO dispatcher, off the main thread.
        lifecycleScope.launch(
            Dispatchers.IO,
            block = { SplashStartCoroutine(this@SplashActivity).start() }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancelTimer()
        splashAd?.cancel()
        AdManager.instance.releaseAppOpenAd(AdPlacement.APP_OPEN_AD_SPLASH_FIRST_OPEN)
        AdManager.instance.releaseInterstitialAd(AdPlacement.INTER_SPLASH_SECOND_OPEN)
    }

    /**
     * Empty on purpose, so Back is ignored while the splash is showing.
     */
    override fun onBackPressed() {
        // disable back press on splash screen
    }

    override fun onPause() {
        super.onPause()
        if (timerStarted) {
            countDownTimer?.pauseTimer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (timerStarted) {
            countDownTimer?.startTimer()
        }
    }

    /**
     * An unknown session string opens nothing but still finishes the splash.
     */
    fun navigateTo(session: String) {
        when (session) {
            "home" -> startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            "onBoard" -> startActivity(Intent(this, OnBoardingActivity::class.java))
            "language" -> {
                val intents = Intent(this, LanguageActivity::class.java)
                // LanguageActivity reads this extra into fromSplash, which switches it to the
                // first-run flow.
                intents.putExtra("isFromSplash",true)
                startActivity(intents)
            }
        }
        finish()
    }

    companion object {

        @JvmStatic
        fun fetchRemoteConfig(activity: SplashActivity) {
            // One dispatcher object handles both completion and failure of the fetch.
            val queryDispatch = DispatchLambda(activity, 7)

            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1)
                .setFetchTimeoutInSeconds(5)
                .build()

            remoteConfig.setConfigSettingsAsync(configSettings)

            // Until fetched values are activated, both navigation flags read true and
            // IS_FORCED_UPDATE reads "normal".
            val defaultConfig = mapOf(
                ("isCheckOpenOnboard" to true),
                ("isCheckOpenFirstLanguage" to true),
                ("IS_FORCED_UPDATE" to "normal")
            )

            remoteConfig.setDefaultsAsync(defaultConfig)

            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(
                    FetchCompleteListener(queryDispatch)
                )
                .addOnFailureListener(
                    TaskFailureListener(
                        7,
                        queryDispatch
                    )
                )
        }

        @JvmStatic
        fun decideNextScreen(activity: SplashActivity) {
            // The flags are refreshed before the navigated check, so they are updated even on
            // calls that go on to return early.
            activity.checkOpenOnboard = RemoteConfigUtils.getBoolean("isCheckOpenOnboard")
            activity.checkOpenFirstLanguage = RemoteConfigUtils.getBoolean("isCheckOpenFirstLanguage")

            if (activity.navigated) return
            activity.navigated = true

            // Trace: both flags true, language selected and onboarding not done gives "onBoard";
            // language not selected gives "language" whatever the onboarding state. Language flag
            // alone: selected gives "home", otherwise "language". Onboard flag alone: completed
            // gives "home", otherwise "onBoard". Both false always gives "home".
            when {
                activity.checkOpenFirstLanguage && activity.checkOpenOnboard -> {
                    when {
                        ViewUtils.isLanguageSelected(activity) &&
                                ViewUtils.isOnboardingCompleted(activity) -> activity.navigateTo("home")

                        ViewUtils.isLanguageSelected(activity) &&
                                !ViewUtils.isOnboardingCompleted(activity) -> activity.navigateTo("onBoard")

                        !ViewUtils.isLanguageSelected(activity) &&
                                ViewUtils.isOnboardingCompleted(activity) -> activity.navigateTo("language")

                        !ViewUtils.isLanguageSelected(activity) &&
                                !ViewUtils.isOnboardingCompleted(activity) -> activity.navigateTo("language")
                    }
                }

                activity.checkOpenFirstLanguage && !activity.checkOpenOnboard -> {
                    when {
                        ViewUtils.isLanguageSelected(activity) -> activity.navigateTo("home")
                        else -> activity.navigateTo("language")
                    }
                }

                !activity.checkOpenFirstLanguage && activity.checkOpenOnboard -> {
                    when {
                        ViewUtils.isOnboardingCompleted(activity) -> activity.navigateTo("home")
                        else -> activity.navigateTo("onBoard")
                    }
                }

                !activity.checkOpenFirstLanguage && !activity.checkOpenOnboard ->
                    activity.navigateTo("home")
            }
        }

        @JvmStatic
        fun isShowAdSplash(activity: SplashActivity): Boolean {
            // Returns true when the key has never been stored.
            return TinyDBFactory.getInstance(activity)
                .getBooleanWithDefaultValue("isShowAdSplash", true)
        }
    }

}
