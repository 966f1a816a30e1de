/*
 * Decides whether a rewarded ad may be requested and, if so, starts the load. loadAd stores the
 * manager, config and callbacks and runs the general checks in resolveAdState. It then runs the
 * per-loader checks. Only in the ready state does it call RewardedAd.load, with a
 * RewardedLoadCallback that holds this loader and both load callbacks.
 */
package ads

import adstate.AdLoadState
import android.app.Application
import android.app.Dialog
import android.content.Context
import androidx.lifecycle.Observer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import lambdas.ProviderLambda
import state.*

// Loads rewarded ads according to the AdConfig of an AdConfigManager.
class RewardedAdLoader(context: Application) {

    val context: Context = context
    var rewardedAd: RewardedAd? = null
    var isLoadingAd = false

    lateinit var adConfigManager: AdConfigManager
    lateinit var adConfig: AdConfig

    var onShownCallback: Observer<Any?>? = null
    var onDismissedCallback: Observer<Any?>? = null
    var loadingDialog: Dialog? = null
    var loadSuccessCallback: Observer<Any?>? = null
    var loadFailureCallback: Observer<Any?>? = null
    var onRewardCallback: Observer<Any?>? = null
    var onFailedCallback: Observer<Any?>? = null

    val logTag = "RewardedAdLoaderX"
    var loadCounter = 1L
    var sessionCount = 1L

    /** Lazily-initialized analytics tracker for ad metrics. */
    val analyticsTracker: AdAnalyticsTracker by lazy {
        ProviderLambda(this, 14).invoke() as AdAnalyticsTracker
    }

    val adListener: AdLoadListener = AdLoadListener(this, 2)

    // Checks run in order and the first match wins, so an offline premium user gets
    // NoInternetState. adConfig is lateinit, so calling this before loadAd has set it throws.
    fun resolveAdState(): AdLoadState = when {
        !AdUtils.isNetworkConnected(context) -> NoInternetState
        AdUtils.isPremium(context) -> PremiumUserState
        !adConfig.isAdShow -> AdDisabledState
        isLoadingAd -> AlreadyShowingState
        // A limit of 0 turns off the session check. With a limit of 3, a sessionCount of 4 blocks
        // loading while 3 lets it pass.
        sessionCount > adConfig.fullScreenAdSessionCount && adConfig.fullScreenAdSessionCount != 0L -> SessionLimitReachedState
        else -> ReadyToLoadState
    }

    /**
     * Requests a rewarded ad when the current state and the load-count rules allow it;
     * otherwise notifies [callback] and logs the blocking state.
     */
    fun loadAd(
        adConfigManager: AdConfigManager,
        loadSuccessCallback: Observer<Any?>?,
        loadFailureCallback: Observer<Any?>?,
        callback: Observer<Any?>?
    ) {
        this.adConfigManager = adConfigManager
        adConfig = adConfigManager.adConfig
        this.loadSuccessCallback = loadSuccessCallback
        this.loadFailureCallback = loadFailureCallback

        var state = resolveAdState()

        if (state == ReadyToLoadState) {
            state = when {
                // A held ad blocks a new request, so rewardedAd must be cleared before another
                // load can start.
                rewardedAd != null -> AlreadyLoadedState

                !DefaultAdManager.isInitialized -> NotInitializedState

                // A positive fullScreenAdLoadOnCount allows loading only when loadCounter equals
                // it. For example, a value of 3 blocks loading while loadCounter is 1. A value of
                // zero or less turns the rule off.
                adConfig.fullScreenAdLoadOnCount > 0 &&
                    loadCounter != adConfig.fullScreenAdLoadOnCount -> LoadOnCountState(adConfig.fullScreenAdCount)

                else -> ReadyToLoadState
            }
        }

        val isLoaded = state == ReadyToLoadState

        // Any blocked state notifies callback with Unit, logs the state and returns without
        // changing isLoadingAd.
        if (!isLoaded) {
            callback?.onChanged(Unit)
            AdUtils.logError("${adConfigManager.name()}_${adConfig.adType} $state", logTag)
            return
        }

        val request = AdRequest.Builder().build()
        val adUnitId = AdUtils.toAdIdString(context, adConfig.adId)
        AdUtils.logError("${adConfigManager.name()}_${adConfig.adType} Ad loaded request", logTag)
        AdUtils.trackEvent(context, "${adConfigManager.name()}_${adConfig.adType}_request")
        analyticsTracker.trackAdRequest()
        // This is set before the load, so later loadAd calls resolve to AlreadyShowingState while
        // the flag stays true.
        isLoadingAd = true
        RewardedAd.load(
            context,
            adUnitId,
            request,
            RewardedLoadCallback(this, adConfigManager, loadSuccessCallback, loadFailureCallback)
        )
    }
}
