/*
 * Acts as a one-argument function that ignores its argument and starts loading a full-screen ad
 * for one placement: app-open for adType 0, interstitial for 1, rewarded for anything else. Each
 * branch first checks the placement's isAdShow flag and, when it is off, calls onNoAd and logs the
 * disabled state instead of loading. Otherwise it reuses the loader cached in the matching
 * AdManager map under the placement name, or creates one. It then wraps the loaded, result and
 * no-ad callbacks in lifecycle-bound observers, starts the load and keeps the loader in the map.
 */
package ads

import app.ads.CallbackAdapter
import state.*

/**
 * Action to load a full-screen ad of the given type.
 */
class AdLoadAction(
    val adConfigManager: AdPlacement,
    val onNoAd: (() -> Unit)?,
    val loaders: AdManager,
    val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    val onLoaded: (() -> Unit)?,
    val onResult: ((Any?) -> Unit)?,
    val adType: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {

        // Any adType other than 0 or 1, including negative values, falls through to the rewarded
        // loader.
        when (adType) {
            // App open ad
            0 -> {
                if (!adConfigManager.adConfig.isAdShow) {
                    onNoAd?.invoke()
                    AdHelper.logDebug("${adConfigManager.name()}_${adConfigManager.adConfig.adType} ${AdDisabledState}")
                } else {
                    // Loaders are keyed by placement name, so two placements returning the same
                    // name share one loader and its state.
                    val instance = loaders.appOpenAds[adConfigManager.name()]
                        ?: AppOpenAdLoader(loaders.application)
                    // Here the loader is cached before load runs, while the other two branches
                    // cache it after their load call returns.
                    loaders.appOpenAds[adConfigManager.name()] = instance
                    instance.load(
                        adConfigManager,
                        AdHelper.observeAsLiveData(lifecycleOwner, CallbackAdapter(onLoaded, 2)),
                        AdHelper.observeAsLiveData(lifecycleOwner, CallbackForwarder(1, onResult)),
                        AdHelper.observeAsLiveData(lifecycleOwner, CallbackAdapter(onNoAd, 3))
                    )
                }
            }

            // Interstitial ad
            1 -> {
                if (!adConfigManager.adConfig.isAdShow) {
                    onNoAd?.invoke()
                    AdHelper.logDebug("${adConfigManager.name()}_${adConfigManager.adConfig.adType} ${AdDisabledState}")
                } else {
                    val instance = loaders.interstitialAds[adConfigManager.name()]
                        ?: InterstitialAdLoader(loaders.application)
                    // Only isAdShow is checked here; the loader's own load applies the network,
                    // premium, session and count gates and reports refusals through the no-ad
                    // observer.
                    instance.load(
                        adConfigManager,
                        AdHelper.observeAsLiveData(lifecycleOwner, CallbackAdapter(onLoaded, 7)),
                        AdHelper.observeAsLiveData(lifecycleOwner, CallbackForwarder(3, onResult)),
                        AdHelper.observeAsLiveData(lifecycleOwner, CallbackAdapter(onNoAd, 8))
                    )
                    loaders.interstitialAds[adConfigManager.name()] = instance
                }
            }
            // REWARDED or other ad types
            else -> {
                if (!adConfigManager.adConfig.isAdShow) {
                    onNoAd?.invoke()
                    AdHelper.logDebug("${adConfigManager.name()}_${adConfigManager.adConfig.adType} ${AdDisabledState}")
                } else {
                    val loader = loaders.rewardedAds[adConfigManager.name()]
                        ?: RewardedAdLoader(loaders.application)
                    loader.loadAd(
                        adConfigManager,
                        AdHelper.observeAsLiveData(lifecycleOwner, CallbackAdapter(onLoaded, 11)),
                        AdHelper.observeAsLiveData(lifecycleOwner, CallbackForwarder(5, onResult)),
                        AdHelper.observeAsLiveData(lifecycleOwner, CallbackAdapter(onNoAd, 12))
                    )
                    loaders.rewardedAds[adConfigManager.name()] = loader
                }
            }
        }
    }

}
