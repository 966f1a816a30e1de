/*
 * Implements the splash steps as one callable selected by kind. Kind 0 starts the timer, sets the
 * visibility of the ad action text, preloads native ads and requests the splash ad. Kind 1 only
 * cancels the timer, kind 2 only moves to the next screen, and kind 3 and any other value cancel
 * the timer, may preload the language interstitial, then move on. Kind 0 builds instances of the
 * other kinds and passes them as callbacks to the ad request, so the later steps run from the ad
 * code.
 */
package app.ads

import adcallbacks.AdCallbackWrapper
import app.statuses.ViewUtils
import callbacks.DefaultCallback
import com.syneza.statussavermini.ui.activities.SplashActivity
import ads.DefaultAdManager
import ads.AdPlacement

class SplashStepLambda(private val activity: SplashActivity, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        runStep()
    }

    private fun runStep() {
        when (kind) {
            0 -> {
                run {
                    // A new SplashTimer is created on each kind 0 run and replaces countDownTimer,
                    // so its one-time startTimer guard applies per instance.
                    val timer = SplashTimer(activity)
                    timer.startTimer()
                    activity.countDownTimer = timer
                }
                if (!activity.pendingRedirect) {
                    activity.binding?.adActionTxt?.let {
                        ViewUtils.show(it)
                    }
                }
                // This check runs after the show above, so when offline the text ends up hidden
                // even with no pending redirect.
                if (!activity.splashAdShown) {
                    activity.binding?.adActionTxt?.let {
                        ViewUtils.hide(it)
                    }
                }
                DefaultAdManager.getInstance().loadNativeAd(activity, AdPlacement.NATIVE_HOME)
                val cancelTimer = SplashStepLambda(activity, 1)
                val defaultCallback = DefaultCallback.INSTANCE
                val decideNextScreen = SplashStepLambda(activity, 2)
                val finishOnLoadFailure = SplashStepLambda(activity, 3)
                val finishWithoutAd = SplashStepLambda(activity, 4)
                // The language native ad is preloaded only when the first-language check is on and
                // no language has been chosen yet.
                if (activity.checkOpenFirstLanguage && !ViewUtils.isLanguageSet(activity)) {
                    DefaultAdManager.getInstance().loadNativeAd(activity, AdPlacement.NATIVE_LANGUAGE)
                }
                // A start with showAdSplash true requests the app-open placement; otherwise the
                // interstitial placement, each with its ad type set first.
                if (activity.showAdSplash) {
                    AdPlacement.APP_OPEN_AD_SPLASH_FIRST_OPEN.adConfig.setAdType("app_open")
                    DefaultAdManager.getInstance().showSplashAd(
                        activity,
                        AdPlacement.APP_OPEN_AD_SPLASH_FIRST_OPEN,
                        SplashAdLauncher(cancelTimer, activity, decideNextScreen, defaultCallback, finishWithoutAd, 0),
                        CallbackAdapter(finishOnLoadFailure, 0),
                        AdCallbackWrapper(finishWithoutAd, 5)
                    )
                } else {
                    AdPlacement.INTER_SPLASH_SECOND_OPEN.adConfig.setAdType("inter")
                    DefaultAdManager.getInstance().showSplashAd(
                        activity,
                        AdPlacement.INTER_SPLASH_SECOND_OPEN,
                        SplashAdLauncher(cancelTimer, activity, defaultCallback, decideNextScreen, finishWithoutAd, 1),
                        CallbackAdapter(finishOnLoadFailure, 1),
                        AdCallbackWrapper(finishWithoutAd, 9)
                    )
                }
            }
            1 -> {
                // The timer is cancelled only while isShowAdSplash returns true; otherwise this
                // step does nothing.
                if (SplashActivity.isShowAdSplash(activity)) {
                    activity.countDownTimer?.cancelTimer()
                }
            }
            2 -> {
                SplashActivity.decideNextScreen(activity)
            }
            3 -> {
                // Kind 3 and the else branch do the same work, and both skip even decideNextScreen
                // when isShowAdSplash returns false.
                if (SplashActivity.isShowAdSplash(activity)) {
                    activity.countDownTimer?.cancelTimer()
                    run {
                        if (activity.checkOpenFirstLanguage && !ViewUtils.isLanguageSet(activity)) {
                            // The interstitial for after language selection is loaded before
                            // leaving, under the same language condition as the native ad in step
                            // 0.
                            DefaultAdManager.getInstance().loadInterstitial(activity, AdPlacement.INTER_SPLASH_LANG_DONE)
                        }
                    }
                    SplashActivity.decideNextScreen(activity)
                }
            }
            else -> {
                if (SplashActivity.isShowAdSplash(activity)) {
                    activity.countDownTimer?.cancelTimer()
                    run {
                        if (activity.checkOpenFirstLanguage && !ViewUtils.isLanguageSet(activity)) {
                            DefaultAdManager.getInstance().loadInterstitial(activity, AdPlacement.INTER_SPLASH_LANG_DONE)
                        }
                    }
                    SplashActivity.decideNextScreen(activity)
                }
            }
        }
    }
}
