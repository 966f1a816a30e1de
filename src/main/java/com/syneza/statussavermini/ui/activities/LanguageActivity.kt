/*
 * Shows a language list and then leaves for onboarding or the main screen. initViews reads the
 * isFromSplash extra, and that one flag decides whether the system bars are hidden, whether the
 * remote flag isCheckOpenOnboard is read, and which native-ad layout and kind (0 or 1) are used.
 * The public fields fromSplash, languageCode and showOnBoarding are set there and later read by
 * openNextScreen, onBackPressed and onWindowFocusChanged. On back, the splash path stores a flag
 * in TinyDB and moves on, while any other launch just finishes.
 */
package com.syneza.statussavermini.ui.activities

import android.content.Intent
import adapters.LanguageAdapter
import adlayouts.AdLayouts
import ads.AdManager
import ads.AdPlacement
import ads.logFirebaseEvent
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.base.BaseActivity
import com.syneza.statussavermini.utils.TinyDB
import app.statuses.ViewUtils
import app.ui.binding.PulsatorListBinding
import app.dispatch2.DispatchLambda
import app.ads.AdsViewConsumer
import app.ads.AdsViewLambda
import app.ads.LanguageBindingInflater
import helpers.AppActions
import ui.listeners.DispatchingClickListener
import remoteconfig.RemoteConfigUtils

class LanguageActivity : BaseActivity<PulsatorListBinding>(
    LanguageBindingInflater.instance
) {

    /**
     * True only when the intent carries isFromSplash, as SplashActivity.navigateTo("language")
     * sets it.
     */
    var fromSplash: Boolean = false
    /**
     * Starts as an empty string until initViews fills it.
     */
    var languageCode: String? = ""
    /**
     * Overwritten only on the splash path, so a normal launch keeps the default true.
     */
    var showOnBoarding: Boolean = true

    override fun initViews() {
        logFirebaseEvent(this, "language_activity_started")

        binding?.apply {
            // The pulsing animation started here is stopped in onBackPressed.
            pulsatorLayout.start()

            fromSplash = intent.getBooleanExtra("isFromSplash", false)
            // On the splash path the system bars are left visible, and onWindowFocusChanged
            // applies the same rule.
            if (!fromSplash)
                ViewUtils.hideSystemBars(this@LanguageActivity)
            else
                showOnBoarding = RemoteConfigUtils.getBoolean("isCheckOpenOnboard")

            languageCode = AppActions.getLanguageCode(this@LanguageActivity)

            // The adapter gets the current code from a fresh getLanguageCode call, not from the
            // languageCode field.
            recyclerView.adapter = LanguageAdapter(
                AppActions.getLanguageList(),
                this@LanguageActivity,
                AppActions.getLanguageCode(this@LanguageActivity),
                DispatchLambda(this@LanguageActivity, 5)
            )

            ivBack.setOnClickListener(
                DispatchingClickListener(this@LanguageActivity, 9)
            )

            btnDone.setOnClickListener(
                LanguageDoneClickListener(
                    2,
                    this@LanguageActivity,
                    this
                )
            )

            // From the splash, the language ad uses the splash layout with kind 0. NATIVE_ONBOARD
            // is also requested without a frame, ahead of OnBoardingActivity loading that
            // placement into its own container.
            if (fromSplash) {
                AdManager.instance.loadNativeAd(
                    activity = this@LanguageActivity,
                    placement = AdPlacement.NATIVE_LANGUAGE,
                    frameLayout = frameLayout,
                    viewStubLayout = AdLayouts.languageFromSplash,
                    adsMediaView = AdsViewConsumer(
                        binding = this@apply,
                        kind = 0
                    ),
                    onContentShown = AdsViewLambda(
                        binding = this@apply,
                        kind = 0
                    )
                )
                if (showOnBoarding) {
                    AdManager.instance.loadNativeAd(
                        activity = this@LanguageActivity,
                        placement = AdPlacement.NATIVE_ONBOARD,
                        frameLayout = null
                    )
                }
            } else {
                AdManager.instance.loadNativeAd(
                    activity = this@LanguageActivity,
                    placement = AdPlacement.NATIVE_LANGUAGE,
                    frameLayout = frameLayout,
                    viewStubLayout = AdLayouts.languageDefault,
                    adsMediaView = AdsViewConsumer(
                        binding = this@apply,
                        kind = 1
                    ),
                    onContentShown = AdsViewLambda(
                        binding = this@apply,
                        kind = 1
                    )
                )
            }
        }
    }

    fun openNextScreen() {
        // Example: showOnBoarding true and onboarding not completed opens OnBoardingActivity; if
        // either condition fails, MainActivity opens instead. finishAffinity then finishes this
        // task's activities, so Back from the next screen does not return here.
        if (showOnBoarding && !ViewUtils.isOnboardingCompleted(this)) {
            this.startActivity(Intent(this, OnBoardingActivity::class.java))
            finishAffinity()
        } else {
            this.startActivity(Intent(this, MainActivity::class.java))
            finishAffinity()
        }
    }

    /**
     * super.onBackPressed is not called, so each branch decides how to leave.
     */
    override fun onBackPressed() {
        binding?.apply {
            pulsatorLayout.stop()
        }

        if (fromSplash) {
            logFirebaseEvent(this, "language_done")
            // Records that the language step is done before moving on.
            TinyDB(this).putBoolean("LanguageKey", true)
            openNextScreen()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !fromSplash) {
            ViewUtils.hideSystemBars(this)
        }
    }
}
