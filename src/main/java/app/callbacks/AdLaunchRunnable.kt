/*
 * Runs one of two ad actions on whatever thread posts it. Kind 0 loads the exit native ad, and any
 * other kind preloads and shows the app-level open ad.
 */
package app.callbacks

import ads.AdPlacement
import ads.adsManager
import ads.loadNativeAd
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity

class AdLaunchRunnable(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> adsManager.loadNativeAd(activity, AdPlacement.NATIVE_EXIT)
            else -> {
                val config = AdPlacement.APP_LEVEL_OPEN_AD
                // This mutates the shared placement object, so later readers of its adType also
                // see app_open.
                config.adConfig.adType = "app_open"
                adsManager.preloadAndShowAd(activity, config, null, null, null)
            }
        }
    }
}
