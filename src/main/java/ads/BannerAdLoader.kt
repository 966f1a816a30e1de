/*
 * Holds the state of one banner placement. BannerAdListener writes each load outcome into
 * isLoaded, isShown and isLoadObserverdAfterPause and passes it to whichever callbacks are set;
 * show later moves adView into a container. resolveAdState applies the same gate as the app open
 * loader, without its loading and loaded checks.
 */
package ads

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import app.dispatch2.ProviderLambda as DispatchLambda2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import state.*

/**
 * Loads one placement's banner. isLoaded tells that adView holds a loaded banner, isShown
 * that it was already put into a container.
 */
class BannerAdLoader(context: Application) {
    val context: Context = context
    val logTag = "BannerAdLoaderX"
    // This is lateinit, so resolveAdState throws if adConfig is read before it has been set.
    lateinit var adConfigManager: AdPlacement
    lateinit var adConfig: AdConfig
    // Another name for adConfigManager.
    val mAdConfigManager: AdPlacement get() = adConfigManager
    var adView: AdView? = null
    var bannerAdSize: AdSize? = null
    var isLoaded = false
    var isShown = false
    var isLoadObserverdAfterPause = false
    var onLoadedCallback: MutableLiveData<Any?>? = null
    var onLoadFailedCallback: MutableLiveData<Any?>? = null
    var onClickCallback: MutableLiveData<Any?>? = null
    var onImpressionCallback: MutableLiveData<Any?>? = null
    // This is created on the first getAnalyticsTracker call, which casts the value to
    // AdAnalyticsTracker.
    val analyticsTrackerLazy = lazy(DispatchLambda2(this, 11))

    fun getAnalyticsTracker(): AdAnalyticsTracker = analyticsTrackerLazy.value as AdAnalyticsTracker

    fun resolveAdState(): AdLoadState = when {
        !AdHelper.isNetworkConnected(context) -> NoInternetState
        AdHelper.isPremium(context) -> PremiumUserState
        !adConfig.isAdShow -> AdDisabledState
        !DefaultAdManager.isInitialized -> NotInitializedState
        else -> ReadyToLoadState
    }

    /** Moves the loaded banner into container; with none the container is emptied and onFailed runs. */
    fun show(container: FrameLayout?, retryOnFail: Boolean, onFailed: (() -> Unit)?) {
        // A null container is ignored outright, and onFailed is not called.
        if (container == null) return
        container.removeAllViews()
        val view = adView
        // isLoaded guards against an adView that exists but whose load failed or has not finished.
        if (view == null || !isLoaded) {
            onFailed?.invoke()
            return
        }
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        isShown = true
    }

    fun showAd(container: FrameLayout?, retryOnFail: Boolean, onFailed: (() -> Unit)?) = show(container, retryOnFail, onFailed)
}

/** The banner's AdView listener: the loaded view or the failure message goes to the loader's callbacks. */
class BannerAdListener(private val loader: BannerAdLoader, private val placement: AdPlacement) : AdListener() {
    override fun onAdLoaded() {
        loader.isLoaded = true
        // A fresh load is not in any container yet, so isShown resets.
        loader.isShown = false
        loader.isLoadObserverdAfterPause = true
        // Callbacks receive the AdView itself on success and the error message on failure.
        loader.onLoadedCallback?.setValue(loader.adView)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loader.isLoaded = false
        loader.isLoadObserverdAfterPause = false
        AdHelper.logError("${placement.name()}_${placement.adConfig.adType} ${error.message}", loader.logTag)
        loader.onLoadFailedCallback?.setValue(error.message)
    }

    override fun onAdClicked() {
        loader.onClickCallback?.setValue(Unit)
    }

    override fun onAdImpression() {
        loader.onImpressionCallback?.setValue(Unit)
    }
}
