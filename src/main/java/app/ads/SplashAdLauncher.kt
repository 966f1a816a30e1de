/*
 * Runs the splash-screen ad step as a no-argument function. It first calls the optional
 * before-action. Then, only when SplashActivity.isShowAdSplash allows it, it asks the shared
 * AdManager to show an ad for the splash activity. Mode 0 uses the first-open app-open placement,
 * which a registered config may redirect; any other mode uses the second-open interstitial
 * placement. Each of the three optional callbacks is wrapped in an AdCallbackWrapper with its own
 * number and passed to showAd, and the other four callback slots are null.
 */
package app.ads

import ads.AppOpenAdLoader
import ads.AdManager
import ads.AdPlacement
import callbacks.AdCallbackWrapper
import com.syneza.statussavermini.ui.activities.SplashActivity

class SplashAdLauncher(
    private val beforeAction: (() -> Unit)?,
    private val activity: SplashActivity,
    private val onLoaded: (() -> Unit)?,
    private val onDismissed: (() -> Unit)?,
    private val onFailed: (() -> Unit)?,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                beforeAction?.invoke()
                if (SplashActivity.isShowAdSplash(activity)) {
                    val adManager = AdManager.instance
                    // This is a var because a matching entry in adConfigs replaces it before
                    // showAd is called.
                    var placement = AdPlacement.APP_OPEN_AD_SPLASH_FIRST_OPEN
                    val loadedCallback = AdCallbackWrapper(onLoaded, 2)
                    val dismissedCallback = AdCallbackWrapper(onDismissed, 3)
                    val failedCallback = AdCallbackWrapper(onFailed, 4)
                    // A registered config for this placement may point to another placement
                    val config: AppOpenAdLoader? = adManager.adConfigs[placement.name]
                    if (config != null) {
                        placement = config.adConfigManager
                    }
                    adManager.showAd(
                        activity,
                        placement,
                        dismissedCallback,
                        loadedCallback,
                        null,
                        null,
                        null,
                        null,
                        failedCallback
                    )
                }
            }
            else -> {
                // As in mode 0, the before-action runs even when no ad is shown.
                beforeAction?.invoke()
                if (SplashActivity.isShowAdSplash(activity)) {
                    AdManager.instance.showAd(
                        activity,
                        AdPlacement.INTER_SPLASH_SECOND_OPEN,
                        AdCallbackWrapper(onLoaded, 6),
                        AdCallbackWrapper(onDismissed, 7),
                        null,
                        null,
                        null,
                        null,
                        AdCallbackWrapper(onFailed, 8)
                    )
                }
            }
        }
    }
}
