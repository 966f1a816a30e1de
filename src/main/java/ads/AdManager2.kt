package ads

import android.app.Application
import android.widget.FrameLayout

import androidx.lifecycle.f0_2

import functions.OneArgCallback
import loading.ShimmerOptions
import app.support.CoroutineScopes
import support.IoDispatchers
import tasks.CoroutineUtils
import ui.LifecycleActivity

object AdManager2: AdManager() {

    var isInitialized: Boolean = false

    fun init(application: Application, isAdsInitConsentRequired:Boolean,onReady: (() -> Unit)?) {
        this.application = application
        // Reset so addAdLoadCallback queues its callbacks until initAds completes.
        isInitialized = false
        // initAds runs on the IO scope when consent is required, so init returns before ads are
        // ready. Otherwise the flag is set at once.
        if (isAdsInitConsentRequired) CoroutineUtils.launch(CoroutineScopes.of(
            IoDispatchers.IO))
        {
            initAds(application, onReady)
        } else {
            isInitialized = true
        }
    }
    fun isAdLoaded(adConfigManager: AdPlacement):Boolean {
        // A config stored for this placement name takes precedence. The passed placement is used
        // only when none is stored.
        val editableAdConfig = bannerAds.get(adConfigManager.name()) as AdConfigOwnerC?
        val adConfig=editableAdConfig?.mAdConfigManager ?: adConfigManager
        return when (adConfig.tracker.getAdType()) {
            "native" -> bannerAds.get(adConfigManager.name())?.nativeAd != null
            "banner" -> nativeAds.get(adConfigManager.name())?.isLoadObserverdAfterPause ?: false
            else -> false
        }

    }
    fun showNativeAd(adConfigManager: AdPlacement,layout: FrameLayout?){
        val editableAdConfig = bannerAds.get(adConfigManager.name()) as AdConfigOwnerC?
        val adConfig=editableAdConfig?.mAdConfigManager ?: adConfigManager
        when (adConfig.tracker.getAdType()) {
            "native" -> bannerAds.get(adConfig.name())?.showAd(layout, true, null)
            "banner" -> nativeAds.get(adConfig.name())?.showAd(layout, true, null)
        }
    }
    fun loadInterstitial(lifecycleOwner: f0_2, adConfigManager: AdPlacement) {
        // The type is set before preloading, so any later type lookup on this tracker sees
        // "inter".
        adConfigManager.tracker.setAdType("inter")

        preloadAd(lifecycleOwner = lifecycleOwner , adConfigManager = adConfigManager,  null,null)

    }
    fun loadNativeAd( lifecycleOwner: f0_2, adConfigManager: AdPlacement, layout: FrameLayout?, shimmer: ShimmerOptions?=null, adRefClearEvent:OneArgCallback?=null, onSubscribe:(()->Unit)?=null, canReload:Boolean=true, didReplaceByAnotherAppAd:(()->Unit)?=null){
        // The type is set before loading, so the shared loader treats this placement as native.
        adConfigManager.tracker.setAdType("native")

        loadBannerOrNative(lifecycleOwner = lifecycleOwner, adConfigManager = adConfigManager, layout = layout, shimmer =  shimmer,adRefClearEvent=adRefClearEvent, bindLayoutOnAdLoad = null, appliedHeightOnContainer = null, onSubscribe = onSubscribe, canReload = canReload, didReplaceByAnotherAppAd = didReplaceByAnotherAppAd)
    }
    fun showInterstitial(activity: LifecycleActivity, adConfigManager: AdPlacement, beforeInterShow:(()->Unit)?=null, onShowAdCompleteOrerror:(()->Unit)?=null, onDisposeAd: (() -> Unit)?=null) {
        // The config held by an already loaded interstitial wins over the passed one. Dialog and
        // progress options are passed as null.
        val interAd= interstitialAds.get(adConfigManager.name()) as InterstitialAdLoader?
        val adConfig=interAd?.adConfigManager ?: adConfigManager
        showAd(activity = activity, adConfigManager = adConfig, beforeInterShow=beforeInterShow,onShowAdCompleteOrerror=onShowAdCompleteOrerror,onShowAdFail = null,onLoadOrFail = null,loadingDialogLayout = null, timeLeftProgressBarEnabled = null, timeLeftMeterIndicatorEnabled = null, onDisposeAd = onDisposeAd)
    }

}
