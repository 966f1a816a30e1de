/*
 * Decides whether the app-open ad must still be loaded. It resolves the placement, looks in the
 * manager map that matches that placement's ad type, and if no ad is held there it schedules
 * AdLaunchRunnable kind 1 after 1.2 seconds.
 */
package app.callbacks

import ads.AdPlacement
import ads.adsManager
import android.os.Handler
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadAppOpenAdIfNeeded(activity: MainActivity) {
    val manager = adsManager
    val config = AdPlacement.APP_LEVEL_OPEN_AD
    // A registered app-open loader may carry its own placement; otherwise the default one is used
    var ad = manager.appOpenAds[config.name]?.adConfigManager ?: config
    // Any ad type outside these three counts as not loaded, so it also triggers the delayed load.
    var isLoaded = when (ad.adConfig.adType) {
        "rewarded" -> manager.rewardedAds[ad.name]?.rewardedAd != null
        "inter" -> manager.interstitialAds[ad.name]?.interstitialAd != null
        "app_open" -> manager.appOpenAds[ad.name]?.appOpenAd != null
        else -> false
    }

    // A no-argument Handler binds to the calling thread's looper; startMain calls this on
    // Dispatchers.Main.
    if (!isLoaded) Handler().postDelayed(AdLaunchRunnable(activity, 1), 1200L)
}
