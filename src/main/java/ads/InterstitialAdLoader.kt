/*
 * Loads one interstitial ad per instance and holds the placement, config, callbacks and counters
 * that the load path reads. load records the placement and its config, then combines the generic
 * gates from resolveLoadState with interstitial-specific ones; any refusal goes to the no-ad
 * observer and the error log. Only when every gate passes does it mark itself loading, record
 * analytics and call InterstitialAd.load. The callback it passes receives this loader and the
 * success and failure observers.
 */
package ads

import android.app.Application
import android.app.Dialog
import android.content.Context
import app.dispatch2.DispatchLambda2
import app.update.ViewBindings
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import livedata.ForwardingLiveData
import state.AdLoadState
import state.*

class InterstitialAdLoader(context: Application) {

    // Application context used for all ad loading operations
    val context: Context = context
    val logTag = "InterAdLoaderX"

    // Ad configuration and session state
    var sessionCount: Long = 1
    // adConfig is lateinit and first set by load, so calling resolveLoadState before any load
    // throws UninitializedPropertyAccessException.
    lateinit var adConfig: AdConfig
    var interstitialAd: InterstitialAd? = null
    lateinit var adConfigManager: AdPlacement
    var fullScreenLoadedCallback: ForwardingLiveData? = null
    var failedCallback: ForwardingLiveData? = null
    var onSuccess: ForwardingLiveData? = null
    var onFailure: ForwardingLiveData? = null
    var onShown: ForwardingLiveData? = null
    var onDismissed: ForwardingLiveData? = null
    val analyticsTrackerLazy = lazy(DispatchLambda2(this, 12))
    var loading = false
    var lastLoadOnCount = 0L
    var loadingDialog: Dialog? = null

    val sessionListener = AdLoadListener(this, 1)

    /**
     * Load interstitial ad for the given ad placement.
     */
    fun load(
        adConfigManager: AdPlacement,
        onSuccess: ForwardingLiveData?,
        onFailure: ForwardingLiveData?,
        onNoAd: ForwardingLiveData?
    ) {
        this.adConfigManager = adConfigManager
        this.adConfig = adConfigManager.adConfig

        // Store the callbacks of this load request
        this.onSuccess = onSuccess
        // Each call overwrites the stored observers, so only the latest request's success and
        // failure observers are kept; onNoAd is used only within this call.
        this.onFailure = onFailure

        var state = resolveLoadState()

        // Checks that only apply once the basic state allows loading
        if (state == ReadyToLoadState) {
            state = when {
                interstitialAd != null -> AlreadyLoadedState
                !AdsInitializer.isInitialized -> NotInitializedState

                // When fullScreenAdLoadOnCount is positive, loading proceeds only if
                // lastLoadOnCount equals it; with 2 configured and lastLoadOnCount at 0, the
                // result is LoadOnCountState carrying fullScreenAdCount.
                adConfig.fullScreenAdLoadOnCount > 0 && lastLoadOnCount != adConfig.fullScreenAdLoadOnCount -> LoadOnCountState(
                    adConfig.fullScreenAdCount
                )

                else -> ReadyToLoadState
            }
        }

        if (state != ReadyToLoadState) {
            onNoAd?.g(Unit)
            AdHelper.logError(
                "${adConfigManager.name()}_${adConfigManager.adConfig.adType} $state",
                logTag
            )
            return
        }


        val adRequest = AdRequest.Builder().build()

        AdHelper.logError(
            "${adConfigManager.name()}_${adConfigManager.adConfig.adType} Ad loaded request",
            logTag
        )

        // Track analytics
        AdHelper.trackEvent(
            context,
            "${adConfigManager.name()}_${adConfigManager.adConfig.adType}_request"
        )
        getAnalyticsTracker().trackAdRequest()

        // This is set before the asynchronous load starts, so a second load call made in the
        // meantime gets AlreadyShowingState from resolveLoadState.
        loading = true

        InterstitialAd.load(
            context,
            AdHelper.toAdIdString(context, adConfig.adId),
            adRequest,
            InterstitialLoadCallback(this, adConfigManager, onSuccess, onFailure)
        )

    }

    fun resolveLoadState(): AdLoadState {
        return when {
            !AdHelper.isNetworkConnected(context) -> NoInternetState
            AdHelper.isPremium(context) -> PremiumUserState
            !adConfig.isAdShow -> AdDisabledState
            loading -> AlreadyShowingState
            // A session limit of 0 means no limit; with a limit of 3, a sessionCount of 4 is
            // refused while 3 still loads.
            sessionCount > adConfig.fullScreenAdSessionCount && adConfig.fullScreenAdSessionCount != 0L -> SessionLimitReachedState
            else -> ReadyToLoadState
        }
    }

    fun getAnalyticsTracker(): AdAnalyticsTracker =
        analyticsTrackerLazy.value as AdAnalyticsTracker
}
