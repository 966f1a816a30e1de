package ads

import android.app.Application
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import functions.OneArgCallback
import app.support.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import tasks.CoroutineUtils
import ui.LifecycleActivity

object DefaultAdManager: AdManager() {

    var isInitialized: Boolean = false

    // The names the screens reach this manager and init under
    val instance: DefaultAdManager @JvmName("instance") get() = this
    fun getInstance(): DefaultAdManager = this
    fun initialize(application: Application, isAdsInitConsentRequired: Boolean, onReady: (() -> Unit)?) =
        init(application, isAdsInitConsentRequired, onReady)

    /** Preloads the splash placement; onResult gets the failure message, onNoAd runs when no ad may load. */
    fun showSplashAd(activity: LifecycleOwner, placement: AdPlacement, onLoaded: (() -> Unit)?, onResult: ((Any?) -> Any?)?, onNoAd: (() -> Any?)?) =
        preloadAd(activity, placement, onLoaded, onResult?.let { f -> { message: Ad -> f(message); Unit } }, onNoAd?.let { f -> { f(); Unit } })

    /** Preloads the placement and shows it once loaded; onFailed runs when it cannot be shown. */
    fun preloadAndShowAd(activity: LifecycleActivity, placement: AdPlacement, onAdDismissed: (() -> Unit)?, onAdShown: (() -> Unit)?, onFailed: (() -> Unit)?) =
        preloadAd(activity, placement, { showAd(activity, placement, onFailed, null, onAdShown, onAdDismissed, null, null, onFailed) }, { onFailed?.invoke() }, onFailed)

    fun preloadAd(lifecycleOwner: LifecycleOwner, adConfigManager: AdPlacement, onLoaded: (() -> Unit)?, onResult: ((Ad) -> Unit)?) =
        preloadAd(lifecycleOwner, adConfigManager, onLoaded, onResult, null)

    fun releaseAppOpenAd(placement: AdPlacement) = releaseAd(placement)
    fun releaseInterstitialAd(placement: AdPlacement) = releaseAd(placement)

    // The call forms that pass the manager first (the last argument of the second is the default mask)
    fun loadInterstitial(manager: DefaultAdManager, lifecycleOwner: LifecycleOwner, adConfigManager: AdPlacement) = manager.loadInterstitial(lifecycleOwner, adConfigManager)

    fun showInterstitial(manager: DefaultAdManager, activity: LifecycleActivity, placement: AdPlacement, onShowFullScreenContent: (() -> Any?)?, onAdDismissed: (() -> Any?)?, onFailed: (() -> Any?)?, mask: Int) =
        manager.showInterstitial(activity, placement, onShowFullScreenContent, onAdDismissed, onFailed)

    fun init(application: Application, isAdsInitConsentRequired:Boolean,onReady: (() -> Unit)?) {
        this.application = application
        // Reset so addAdLoadCallback queues its callbacks until initAds completes.
        isInitialized = false
        // initAds runs on the IO scope when consent is required, so init returns before ads are
        // ready. Otherwise the flag is set and onReady runs at once.
        if (isAdsInitConsentRequired) CoroutineUtils.launch(CoroutineScopes.of(
            Dispatchers.IO))
        {
            initAds(application, onReady)
        } else {
            isInitialized = true
            onReady?.invoke()
        }
    }
    fun isAdLoaded(adConfigManager: AdPlacement):Boolean {
        // A config stored for this placement name takes precedence. The passed placement is used
        // only when none is stored.
        val editableAdConfig = bannerAds.get(adConfigManager.name()) as NativeAdLoader?
        val adConfig=editableAdConfig?.mAdConfigManager ?: adConfigManager
        return when (adConfig.tracker.getAdType()) {
            "native" -> bannerAds.get(adConfigManager.name())?.nativeAd != null
            "banner" -> nativeAds.get(adConfigManager.name())?.isLoadObserverdAfterPause ?: false
            else -> false
        }

    }
    fun showNativeAd(adConfigManager: AdPlacement,layout: FrameLayout?){
        val editableAdConfig = bannerAds.get(adConfigManager.name()) as NativeAdLoader?
        val adConfig=editableAdConfig?.mAdConfigManager ?: adConfigManager
        when (adConfig.tracker.getAdType()) {
            "native" -> bannerAds.get(adConfig.name())?.showAd(layout, true, null)
            "banner" -> nativeAds.get(adConfig.name())?.showAd(layout, true, null)
        }
    }
    fun loadInterstitial(lifecycleOwner: LifecycleOwner, adConfigManager: AdPlacement) {
        // The type is set before preloading, so any later type lookup on this tracker sees
        // "inter".
        adConfigManager.tracker.setAdType("inter")

        preloadAd(lifecycleOwner = lifecycleOwner , adConfigManager = adConfigManager,  null,null)

    }
    /**
     * adsMediaView (also onAdFailed) gets the failure message, onContentShown (also
     * onAdRequestDenied) runs when no ad may be requested and onAdLoaded once the ad is in
     * frameLayout; viewStubLayout (also inflater) is the native ad layout.
     */
    fun loadNativeAd(activity: LifecycleOwner, placement: AdPlacement, frameLayout: FrameLayout? = null, viewStubLayout: Int? = null, adsMediaView: ((String) -> Any?)? = null, onContentShown: (() -> Any?)? = null, onAdLoaded: (() -> Any?)? = null, inflater: Int? = null, onAdFailed: ((String) -> Any?)? = null, onAdRequestDenied: (() -> Any?)? = null) {
        val adConfigManager = placement
        (viewStubLayout ?: inflater)?.let { adConfigManager.adConfig.nativeAdLayout = it }
        val onFailed = adsMediaView ?: onAdFailed
        val onDenied = onContentShown ?: onAdRequestDenied
        // The type is set before loading, so the shared loader treats this placement as native.
        adConfigManager.tracker.setAdType("native")

        loadBannerOrNative(activity, adConfigManager, frameLayout, onAdLoaded?.let { { it() } }, onFailed?.let { { message: Any? -> it(message.toString()) } }, null, null, onDenied?.let { { it() } }, true, null)
    }
    fun showInterstitial(activity: LifecycleActivity, placement: AdPlacement, onShowFullScreenContent: (() -> Any?)? = null, onAdDismissed: (() -> Any?)? = null, onFailed: (() -> Any?)? = null, dialogLayout: Int? = null, onAdClosed: (() -> Any?)? = null) {
        val adConfigManager = placement
        dialogLayout?.let { adConfigManager.adConfig.fullScreenAdLoadingLayout = it }
        val onDone = onAdDismissed ?: onAdClosed
        // The config held by an already loaded interstitial wins over the passed one. Dialog and
        // progress options are passed as null.
        val interAd= interstitialAds.get(adConfigManager.name()) as InterstitialAdLoader?
        val adConfig=interAd?.adConfigManager ?: adConfigManager
        // The caller goes on after the ad is dismissed, and also when no ad can be shown.
        showAd(activity = activity, adConfigManager = adConfig, onAdLoadFailed = onFailed, onAdShown = onShowFullScreenContent, onAdDismissed = onDone, onAdDisabled = onDone)
    }

}

/** The one ad manager, under the top-level name some screens use. */
val adsManager: DefaultAdManager get() = DefaultAdManager
