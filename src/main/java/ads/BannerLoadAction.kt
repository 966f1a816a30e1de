/*
 * Acts as a one-argument function that ignores its argument and shows a banner for one placement
 * inside an optional FrameLayout. When the placement is enabled, it binds the container to the
 * lifecycle, may show a loading placeholder, reuses or creates the placement's BannerAdLoader,
 * works out the banner size and hands the loader lifecycle-bound callbacks. The loader's state
 * then decides the outcome: the no-ad callback, an already loaded but unshown banner, or a new
 * AdView request whose events go to a BannerAdListener.
 */
package ads

import android.content.res.Resources
import android.widget.FrameLayout
import app.ads.CallbackAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import state.*

/**
 * Action to load a banner ad in a FrameLayout container.
 */
class BannerLoadAction(
    val container: FrameLayout?,
    val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    val adConfigManager: AdPlacement,
    val loaders: AdManager,
    val onNoAd: (() -> Unit)?,
    val onShowFailed: (() -> Unit)?,
    val onLoaded: (() -> Unit)?,
    val onClick: (() -> Unit)?,
    val onImpression: (() -> Unit)?,
    val onFailedToLoad: ((Any?) -> Unit)?,
    val retryOnFail: Boolean
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val adConfig = adConfigManager.adConfig
        if (!adConfig.isAdShow) {
            onNoAd?.invoke()
            AdHelper.logDebug("${adConfigManager.name()}_${adConfigManager.adConfig.adType} ${AdDisabledState}")
        } else {
            AdHelper.bindLifecycleLayout(container, lifecycleOwner)

            // Show the loading placeholder unless ads are skipped
            if (!AdHelper.shouldSkipAds(loaders.application, adConfig)) {

                // The placeholder needs both a container and the placement's isShowLoadingBeforeAd
                // flag, and it is skipped whenever shouldSkipAds reports true.
                if (container != null && adConfig.isShowLoadingBeforeAd) {
                    AdHelper.showShimmerLoading(loaders.application, container, adConfig.bannerAdLoadingLayout)
                }
            }

            // Retrieve or create BannerAdLoader
            val instance = loaders.nativeAds[adConfigManager.name()]
                ?: BannerAdLoader(loaders.application)

            // Set banner ad size
            val bannerAdSize = adConfig.bannerAdSize ?: AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                loaders.application,
                (container?.width ?: 0).let { width ->
                    val dm = Resources.getSystem().displayMetrics
                    // A container with no width yet, or no container at all, falls back to the
                    // full screen width, and pixels are turned into dp; for example, 1080 px at
                    // density 2.75 gives 392 dp for the adaptive size. A bannerAdSize set in the
                    // config skips this.
                    val adWidthPixels = width.toFloat().takeIf { it != 0f } ?: dm.widthPixels.toFloat()
                    (adWidthPixels / dm.density).toInt()
                }
            )

            // Observe callbacks tied to lifecycleOwner
            val onLoadedCb = AdHelper.observeAsLiveData(lifecycleOwner) { _: Any? ->
                instance.show(container, retryOnFail, onShowFailed)
                // A loaded banner is shown in the container before the caller's onLoaded runs.
                onLoaded?.invoke()
            }
            val onLoadFailedCb = AdHelper.observeAsLiveData(lifecycleOwner, CallbackForwarder(2, onFailedToLoad))
            val onClickCb = AdHelper.observeAsLiveData(lifecycleOwner, CallbackAdapter(onClick, 4))
            val onImpressionCb = AdHelper.observeAsLiveData(lifecycleOwner, CallbackAdapter(onImpression, 5))
            val onNoAdCb = AdHelper.observeAsLiveData(lifecycleOwner, CallbackAdapter(onNoAd, 6))

            // The per-request settings and callbacks are written onto the shared loader before its
            // state is resolved and before the new AdView is built from instance.bannerAdSize and
            // instance.adConfig.
            instance.adConfigManager = adConfigManager
            instance.adConfig = adConfig
            instance.onLoadedCallback = onLoadedCb
            instance.onLoadFailedCallback = onLoadFailedCb
            instance.onClickCallback = onClickCb
            instance.onImpressionCallback = onImpressionCb
            instance.bannerAdSize = bannerAdSize

            // Any state other than ReadyToLoadState ends the request with the no-ad observer and
            // an error log, and the current AdView is left untouched.
            val state = instance.resolveAdState()
            if (state != ReadyToLoadState) {
                onNoAdCb.g(Unit)
                AdHelper.logError("${adConfigManager.name()}_${adConfig.adType} $state", instance.logTag)
            } else if (instance.isLoaded && !instance.isShown) {
                // A banner that loaded earlier but was not yet shown goes straight to onLoadedCb,
                // so no new request is made.
                onLoadedCb.g(instance.adView)
            } else {
                // Otherwise both flags are cleared and a fresh AdView replaces instance.adView.
                // The old one is delivered first if it was loaded.
                if (instance.isLoaded) onLoadedCb.g(instance.adView)
                instance.isShown = false
                instance.isLoaded = false

                AdHelper.logError(
                    "${adConfigManager.name()}_${adConfigManager.adConfig.adType} Ad loaded request",
                    instance.logTag
                )

                val context = instance.context

                // Track analytics
                AdHelper.trackEvent(context, "${adConfigManager.name()}_${adConfigManager.adConfig.adType}_request")
                // Each new request is recorded twice: once as a named event and once in the
                // loader's analytics tracker.
                instance.getAnalyticsTracker().trackAdRequest()

                // Build & load banner ad
                val adView = AdView(context).also { instance.adView = it }
                adView.setAdSize(instance.bannerAdSize ?: AdSize.BANNER)
                adView.adUnitId = AdHelper.toAdIdString(context, instance.adConfig.adId)
                adView.loadAd(AdRequest.Builder().build())

                adView.adListener = BannerAdListener(instance, adConfigManager)
            }

            // On every enabled path, including refusals, the loader is stored in loaders.nativeAds
            // under the placement name, so the next call finds it with its callbacks.
            loaders.nativeAds[adConfigManager.name()] = instance
        }



    }


}
