/*
 * load checks each request with resolveLoadState and, only from ReadyToLoadState, asks AppOpenAd
 * for an ad, which it keeps in appOpenAd. showAd later shows that ad and clears it when it is
 * dismissed or fails. The first allowed load of an app-level config adds lifecycleObserver to
 * ProcessLifecycleOwner; from then on, each app start shows appOpenAd on the activity saved by the
 * latest showAd, unless AppActions.adShowing is true. Outcomes reach callers as values set on
 * their MutableLiveData objects.
 */
package ads

import actions.AppActions
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.hm.admanagerx.AdConfig
import java.lang.ref.WeakReference
import state.*

/**
 * Loads and shows one placement's app open ad. An app-level placement also shows its held ad
 * whenever the app comes back to the foreground, on the activity that last asked for it.
 */
class AppOpenAdLoader(context: Application) {
    val context: Context = context
    val logTag = "AppOpenAdLoaderX"
    // This is lateinit and set only in load, so calling resolveLoadState before any load throws.
    lateinit var adConfigManager: AdPlacement
    lateinit var adConfig: AdConfig
    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    private var activity: WeakReference<Activity>? = null
    private var observing = false

    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // Nothing shows until a showAd call has stored an activity, or once that activity has
            // been collected.
            val current = activity?.get() ?: return
            if (!AppActions.adShowing) appOpenAd?.show(current)
        }
    }

    // The checks run in order and the first match wins; for example, with no network the result is
    // NoInternetState even for a premium user.
    fun resolveLoadState(): AdLoadState = when {
        !AdHelper.isNetworkConnected(context) -> NoInternetState
        AdHelper.isPremium(context) -> PremiumUserState
        !adConfig.isAdShow -> AdDisabledState
        isLoadingAd -> AlreadyShowingState
        appOpenAd != null -> AlreadyLoadedState
        !DefaultAdManager.isInitialized -> NotInitializedState
        else -> ReadyToLoadState
    }

    /** A blocked load only calls onNoAd; a failed one hands onFailure the error message. */
    fun load(adConfigManager: AdPlacement, onSuccess: MutableLiveData<Any?>?, onFailure: MutableLiveData<Any?>?, onNoAd: MutableLiveData<Any?>?) {
        this.adConfigManager = adConfigManager
        adConfig = adConfigManager.adConfig
        val state = resolveLoadState()
        // Every other state, AlreadyLoadedState included, ends here with appOpenAd left as it was.
        if (state != ReadyToLoadState) {
            onNoAd?.setValue(Unit)
            AdHelper.logError("${adConfigManager.name()}_${adConfig.adType} $state", logTag)
            return
        }
        if (adConfig.isAppOpenAdAppLevel && !observing) {
            observing = true
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        }
        AdHelper.trackEvent(context, "${adConfigManager.name()}_${adConfig.adType}_request")
        // It is set before the request, so a call arriving meanwhile resolves to
        // AlreadyShowingState and does not start a second load.
        isLoadingAd = true
        AppOpenAd.load(context, AdHelper.toAdIdString(context, adConfig.adId), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    isLoadingAd = false
                    // A new ad replaces any held one, and onSuccess receives Unit, not the ad.
                    appOpenAd = ad
                    onSuccess?.setValue(Unit)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoadingAd = false
                    AdHelper.logError("${adConfigManager.name()}_${adConfig.adType} ${error.message}", logTag)
                    onFailure?.setValue(error.message)
                }
            })
    }

    /** Shows the held ad; without one (or while another ad shows) only onDisabled is called. */
    fun showAd(
        activity: Activity,
        onLoaded: MutableLiveData<Any?>,
        onFailed: MutableLiveData<Any?>,
        onDismissed: MutableLiveData<Any?>,
        onShown: MutableLiveData<Any?>,
        onClicked: MutableLiveData<Any?>,
        onDisabled: MutableLiveData<Any?>
    ) {
        // The activity is stored before the checks, so even a call that is turned away changes
        // where the foreground show appears.
        this.activity = WeakReference(activity)
        val ad = appOpenAd
        if (ad == null || AppActions.adShowing) {
            onDisabled.setValue(Unit)
            return
        }
        // The callback is set on each call, so the latest caller's LiveData objects receive the
        // events.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = onShown.setValue(Unit)

            override fun onAdDismissedFullScreenContent() {
                // Clearing the ad lets a later resolveLoadState pass the AlreadyLoadedState check.
                appOpenAd = null
                onDismissed.setValue(Unit)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                appOpenAd = null
                onFailed.setValue(Unit)
            }
        }
        ad.show(activity)
    }
}
