/*
 * Requests and displays a native ad for one placement. loadAd stores the placement and the
 * caller's five live callbacks on the instance, then picks a state with resolveLoadState. Only the
 * ready state builds an AdLoader request. The SDK's callbacks then update isLoading and nativeAd,
 * and signal through whichever callbacks are stored at that moment. showAd inflates the
 * placement's layout only while nativeAd holds an ad, so it depends on an earlier successful load
 * and on the placement that loadAd set.
 */
package ads

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import app.dispatch2.ProviderLambda as DispatchLambda2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import state.*

/**
 * Loads and shows one placement's native ad. The listeners of the latest load are kept for a
 * reload: nativeAdListener hears that the ad is ready to show, loadFailedListener gets the failure
 * message, adRequestListener the request, impressionListener the impression, and
 * adDisabledListener that no ad may be requested now.
 */
class NativeAdLoader(context: Application) {
    val context: Context = context
    val logTag = "NativeAdLoaderX"
    lateinit var mAdConfigManager: AdPlacement
    var nativeAd: NativeAd? = null
    // True from the request until the SDK reports an ad or a failure. While it is set,
    // resolveLoadState returns AlreadyShowingState and no second request starts.
    var isLoading = false
    var nativeAdListener: MutableLiveData<Any?>? = null
    var loadFailedListener: MutableLiveData<Any?>? = null
    var adRequestListener: MutableLiveData<Any?>? = null
    var impressionListener: MutableLiveData<Any?>? = null
    var adDisabledListener: MutableLiveData<Any?>? = null
    // Built once, on the first request, from the placement then in mAdConfigManager. A later
    // loadAd with another placement keeps tracking under the first placement's name.
    val analyticsTrackerLazy = lazy(DispatchLambda2(this, 13))

    val isAdLoaded: Boolean get() = nativeAd != null

    // The checks run in order and the first match wins. For example, offline with an ad already
    // held gives NoInternetState, not AlreadyLoadedState. isReload lets a held ad be replaced by a
    // new request.
    fun resolveLoadState(isReload: Boolean): AdLoadState = when {
        !AdHelper.isNetworkConnected(context) -> NoInternetState
        AdHelper.isPremium(context) -> PremiumUserState
        !mAdConfigManager.adConfig.isAdShow -> AdDisabledState
        isLoading -> AlreadyShowingState
        nativeAd != null && !isReload -> AlreadyLoadedState
        !DefaultAdManager.isInitialized -> NotInitializedState
        else -> ReadyToLoadState
    }

    fun loadAd(
        adConfigManager: AdPlacement,
        nativeAdListener: MutableLiveData<Any?>?,
        loadFailedListener: MutableLiveData<Any?>?,
        adRequestListener: MutableLiveData<Any?>?,
        impressionListener: MutableLiveData<Any?>?,
        adDisabledListener: MutableLiveData<Any?>?,
        isReload: Boolean
    ) {
        // The fields are overwritten before the state check, so even a rejected call replaces the
        // callbacks that an in-flight request will signal.
        mAdConfigManager = adConfigManager
        this.nativeAdListener = nativeAdListener
        this.loadFailedListener = loadFailedListener
        this.adRequestListener = adRequestListener
        this.impressionListener = impressionListener
        this.adDisabledListener = adDisabledListener
        val adConfig = adConfigManager.adConfig
        when (val state = resolveLoadState(isReload)) {
            // An ad loaded earlier (a preload) is shown in the caller's layout
            AlreadyLoadedState -> nativeAdListener?.setValue(Unit)
            ReadyToLoadState -> {
                AdHelper.logError("${adConfigManager.name()}_${adConfig.adType} Ad loaded request", logTag)
                AdHelper.trackEvent(context, "${adConfigManager.name()}_${adConfig.adType}_request")
                (analyticsTrackerLazy.value as AdAnalyticsTracker).trackAdRequest()
                isLoading = true
                adRequestListener?.setValue(Unit)
                AdLoader.Builder(context, AdHelper.toAdIdString(context, adConfig.adId))
                    .forNativeAd { ad ->
                        isLoading = false
                        // The previous ad is destroyed before it is replaced, so a reload releases
                        // the old one.
                        nativeAd?.destroy()
                        nativeAd = ad
                        this.nativeAdListener?.setValue(Unit)
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            isLoading = false
                            AdHelper.logError("${adConfigManager.name()}_${adConfig.adType} ${error.message}", logTag)
                            this@NativeAdLoader.loadFailedListener?.setValue(error.message)
                        }

                        override fun onAdImpression() {
                            this@NativeAdLoader.impressionListener?.setValue(Unit)
                        }
                    })
                    .build()
                    .loadAd(AdRequest.Builder().build())
            }
            else -> {
                // Every other state, including AlreadyShowingState while a request is pending,
                // reaches the caller as disabled.
                adDisabledListener?.setValue(Unit)
                AdHelper.logError("${adConfigManager.name()}_${adConfig.adType} $state", logTag)
            }
        }
    }

    /** Puts the held ad's view into layout; with no ad the layout is emptied and onFailed runs. */
    fun showAd(layout: FrameLayout?, withShimmer: Boolean, onFailed: (() -> Unit)?) {
        if (layout == null) return
        layout.removeAllViews()
        if (nativeAd == null) {
            onFailed?.invoke()
            return
        }
        layout.addView(LayoutInflater.from(layout.context).inflate(mAdConfigManager.adConfig.nativeAdLayout, layout, false))
    }
}
