package ads

import android.annotation.SuppressLint
import android.app.Application
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.adapters.LoadingDialogCallback
import com.google.android.gms.ads.nativead.NativeAd
import ui.LifecycleActivity
import state.*
import java.util.concurrent.ConcurrentHashMap

/**
 * Lint's static-field-leak warning is suppressed because the only Android reference kept is the
 * Application, which lives as long as the process.
 */
@SuppressLint("StaticFieldLeak")
abstract class AdManager {
    /**
     * This must be assigned before a native placement loads, because the native branch builds
     * NativeAdLoader from it.
     */
    internal lateinit var application: Application

    /**
     * All caches are keyed by placement name, so each placement holds at most one loader.
     * ConcurrentHashMap allows access from threads other than the main one.
     */
    val interstitialAds =
        ConcurrentHashMap<String, InterstitialAdLoader>()

    val bannerAds =
        ConcurrentHashMap<String, NativeAdLoader>()

    val nativeAds = ConcurrentHashMap<String, BannerAdLoader>()

    val rewardedAds =
        ConcurrentHashMap<String, RewardedAdLoader>()

    val appOpenAds = ConcurrentHashMap<String,AppOpenAdLoader>()
    val adConfigs get() = appOpenAds

    /**
     * Only the three full-screen types are released. For banner and native types nothing happens,
     * so their cached bannerAds entries stay. The type is read from config.adType, not from the
     * remote config.
     */
    fun releaseAd(adConfigManager: AdPlacement) {
        when(adConfigManager.config.adType) {
            "inter" -> {
                interstitialAds.remove(adConfigManager.name())
            }
            "rewarded" -> {
                rewardedAds.remove(adConfigManager.name())
            }
            "app_open" -> {
                // An app-level app open helper registered an observer on the process lifecycle. It
                // is removed before the entry is dropped, otherwise the process lifecycle would
                // still hold the discarded helper.
                val appOpenAdHelper = appOpenAds[adConfigManager.name()]
                if (appOpenAdHelper != null && appOpenAdHelper.adConfig.isAppOpenAdAppLevel) {
                    ProcessLifecycleOwner.get().lifecycle.removeObserver(appOpenAdHelper.lifecycleObserver)
                }
                appOpenAds.remove(adConfigManager.name())
            }
        }
    }

    /**
     * Preloads the ad whose type is given by the configuration fetched from the remote source.
     *
     * @param lifecycleOwner The [LifecycleOwner] used for reactive observation.
     * @param adConfigManager The [AdPlacement] instance responsible for ad management.
     * @param onLoaded An optional callback invoked when the ad is loaded.
     * @param onResult An optional callback to handle the result of fetching an ad, represented as an [Ad].
     * @param onNoAd An optional callback invoked when no ad is available.
     */
    fun preloadAd(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdPlacement,
        onLoaded: (() -> Unit)?,
        onResult: ((Ad) -> Unit)?,
        onNoAd: (() -> Unit)?
    ) {
        // The type is taken from fetchAdConfigFromRemote for this placement's name. Any other
        // type, including banner or native, does nothing and no callback fires.
        when (adConfigManager.config.fetchAdConfigFromRemote(adConfigManager.name()).adType) {
            "inter" -> {
                // The last AdLoadAction argument is the type code: 1 interstitial, 2 rewarded, 0
                // app open.
                AdHelper.addAdLoadCallback(
                    adConfigManager, AdHelper.observeAsLiveData(
                        lifecycleOwner,
                        AdLoadAction(
                            adConfigManager,
                            onNoAd,
                            this,
                            lifecycleOwner,
                            onLoaded,
                            onResult,
                            1
                        )
                    )
                )
            }

            "rewarded" -> {
                AdHelper.addAdLoadCallback(
                    adConfigManager, AdHelper.observeAsLiveData(
                        lifecycleOwner,
                        AdLoadAction(
                            adConfigManager,
                            onNoAd,
                            this,
                            lifecycleOwner,
                            onLoaded,
                            onResult,
                            2
                        )
                    )
                )
            }

            "app_open" -> {
                AdHelper.addAdLoadCallback(
                    adConfigManager, AdHelper.observeAsLiveData(
                        lifecycleOwner,
                        AdLoadAction(
                            adConfigManager,
                            onNoAd,
                            this,
                            lifecycleOwner,
                            onLoaded,
                            onResult,
                            0
                        )
                    )
                )
            }
        }
    }

    /**
     * Loads and displays a banner or native ad into the specified content layout.
     *
     * @param lifecycleOwner The [LifecycleOwner] used for reactive observation.
     * @param adConfigManager The [AdPlacement] instance responsible for ad management.
     * @param contentLayout An optional layout where the banner or native ad will be loaded and displayed.
     * @param onAdLoaded An optional callback invoked when the ad is successfully loaded.
     * @param onFailedToLoad An optional callback invoked with the error message if the ad fails to load.
     * @param onAdRequest An optional callback triggered just before an ad is requested.
     * @param onImpression An optional callback invoked when an ad impression is recorded.
     * @param onAdDisabled An optional callback invoked when the placement is off or no ad may be requested.
     * @param defaultShimmerEffect Whether to apply a default shimmer effect while the ad is loading.
     * @param onShowFailed An optional callback invoked if no loaded ad can be shown in the layout.
     */
    fun loadBannerOrNative(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdPlacement,
        contentLayout: FrameLayout?,
        onAdLoaded: (() -> Unit)?,
        onFailedToLoad: ((Any?) -> Unit)?,
        onAdRequest: (() -> Unit)?,
        onImpression: (() -> Unit)?,
        onAdDisabled: (() -> Unit)?,
        defaultShimmerEffect: Boolean,
        onShowFailed: (() -> Unit)?,
    ) {
        // Only banner and native are handled here. For any other remote type, nothing is loaded
        // and no callback fires.
        when (adConfigManager.config.fetchAdConfigFromRemote(adConfigManager.name()).adType) {
            "banner" -> {
                AdHelper.addAdLoadCallback(
                    adManager = adConfigManager,
                    observer = AdHelper.observeAsLiveData(
                        lifecycleOwner,
                        BannerLoadAction(
                            contentLayout,
                            lifecycleOwner,
                            adConfigManager,
                            this,
                            onAdDisabled,
                            onShowFailed,
                            onAdLoaded,
                            onAdRequest,
                            onImpression,
                            onFailedToLoad,
                            defaultShimmerEffect
                        )
                    )
                )
            }

            "native" -> {
                AdHelper.addAdLoadCallback(
                    adConfigManager, AdHelper.observeAsLiveData(lifecycleOwner) {
                        val adConfig = adConfigManager.config
                        // A disabled placement calls onAdDisabled and is logged. No layout is bound,
                        // no shimmer is shown and nothing is cached.
                        if (!adConfig.isAdShow) {
                            onAdDisabled?.invoke()
                            AdHelper.logDebug(adConfigManager.name() + "_" + adConfig.adType + " " + AdDisabledState)
                            return@observeAsLiveData
                        }
                        AdHelper.bindLifecycleLayout(contentLayout, lifecycleOwner)
                        // The placement's cached loader is reused so its isAdLoaded state carries
                        // over between calls. A new loader is made only on first use and stored
                        // after its load starts.
                        val nativeAdLoader = bannerAds[adConfigManager.name()] ?: NativeAdLoader(application)

                        // The shimmer appears only when ads aren't skipped, a layout exists, the
                        // config asks for it and nothing is loaded yet. This keeps a repeated call
                        // from covering an ad already shown.
                        if (!AdHelper.shouldSkipAds(application,adConfig) && contentLayout != null && adConfig.isShowLoadingBeforeAd && !nativeAdLoader.isAdLoaded) {
                            AdHelper.showShimmerLoading(
                                application,
                                contentLayout,
                                adConfig.nativeAdLayout
                            )
                        }

                        val adLoadSuccessListener = AdHelper.observeAsLiveData(lifecycleOwner, adLoadSuccess@ {
                            onAdLoaded?.invoke()
                            nativeAdLoader.showAd(
                                contentLayout,
                                defaultShimmerEffect,
                                onShowFailed
                            )
                        })

                        val loadFailedListener = AdHelper.observeAsLiveData(lifecycleOwner, loadFailed@ {
                            onFailedToLoad?.invoke(it)
                        })

                        val adRequestListener = AdHelper.observeAsLiveData(lifecycleOwner, adRequest@ {
                            onAdRequest?.invoke()
                        })

                        val adImpressionListener = AdHelper.observeAsLiveData(lifecycleOwner, adImpression@ {
                            onImpression?.invoke()
                            // With isAdLoadAgain, every impression starts a new load using the
                            // listeners stored on the loader. It passes true as the last flag,
                            // where the first load passes false.
                            if (adConfig.isAdLoadAgain) {
                                val adConfigManager = nativeAdLoader.mAdConfigManager
                                nativeAdLoader.loadAd(
                                    adConfigManager,
                                    nativeAdLoader.nativeAdListener,
                                    nativeAdLoader.loadFailedListener,
                                    nativeAdLoader.adRequestListener,
                                    nativeAdLoader.impressionListener,
                                    nativeAdLoader.adDisabledListener,
                                    true
                                )
                            }
                        })

                        val adDisabledListener = AdHelper.observeAsLiveData(lifecycleOwner, adDisabled@ {
                            onAdDisabled?.invoke()
                        })

                        nativeAdLoader.loadAd(
                            adConfigManager,
                            adLoadSuccessListener,
                            loadFailedListener,
                            adRequestListener,
                            adImpressionListener,
                            adDisabledListener,
                            false
                        )

                        // Storing the loader lets a later call for the same placement find it and
                        // skip the shimmer once loaded.
                        bannerAds[adConfigManager.name()] = nativeAdLoader

                    }
                )
            }
        }
    }


    /**
     * Shows an ad based on the given ad configuration.
     * Depending on the ad type, it displays an app open ad, interstitial ad, or rewarded ad.
     *
     * @param activity The [LifecycleActivity] in which the ad is displayed.
     * @param adConfigManager The [AdPlacement] responsible for ad management.
     * @param onAdLoadFailed Callback invoked when loading the ad fails.
     * @param onAdLoaded Callback invoked when the ad has been successfully loaded.
     * @param onAdShown Callback invoked when the ad is displayed to the user.
     * @param onAdDismissed Callback invoked when the ad is dismissed by the user.
     * @param onRewardEarned Callback invoked when the user earns a reward.
     * @param onAdClicked Callback triggered when the ad is clicked by the user.
     * @param onAdDisabled Callback invoked when the ad cannot be shown.
     */
    fun showAd(
        activity: LifecycleActivity,
        adConfigManager: AdPlacement,
        onAdLoadFailed: (() -> Any?)? = null,
        onAdLoaded: (() -> Any?)? = null,
        onAdShown: (() -> Any?)? = null,
        onAdDismissed: (() -> Any?)? = null,
        onRewardEarned: ((Any?) -> Any?)? = null,
        onAdClicked: ((Any?) -> Any?)? = null,
        onAdDisabled: (() -> Any?)? = null,
    ) {

        // Unlike the preload methods, this reads config.adType directly rather than the remote
        // config.
        val adType = adConfigManager.config.adType

        when (adType) {
            "app_open" -> {
                // With no cached loader, nothing was preloaded for this placement, so the caller
                // gets onAdDisabled straight away.
                val mAppOpenMax = appOpenAds[adConfigManager.name()]

                if (mAppOpenMax != null) {
                    // Each callback is wrapped and bound to the activity that shows the ad.
                    val onAdLoadFailedCallback = AdHelper.observeAsLiveData(activity) { onAdLoadFailed?.invoke() }
                    val onAdLoadedCallback = AdHelper.observeAsLiveData(activity) { onAdLoaded?.invoke() }
                    val onAdShownCallback = AdHelper.observeAsLiveData(activity) { onAdShown?.invoke() }
                    val onAdDismissedCallback = AdHelper.observeAsLiveData(activity) { onAdDismissed?.invoke() }
                    val onAdClickedCallback = AdHelper.observeAsLiveData(activity) { onAdClicked?.invoke(it) }
                    val onAdDisabledCallback = AdHelper.observeAsLiveData(activity) { onAdDisabled?.invoke() }


                    mAppOpenMax.showAd(activity,onAdLoadedCallback,onAdLoadFailedCallback,onAdDismissedCallback,
                        onAdShownCallback,onAdClickedCallback,onAdDisabledCallback)
                } else onAdDisabled?.invoke()
            }
            "inter" -> {
                val mInterstitialMax = interstitialAds[adConfigManager.name()]

                if (mInterstitialMax != null) {

                    val onAdLoadedCallback = AdHelper.observeAsLiveData(activity) { onAdLoaded?.invoke() }
                    val onAdLoadFailedCallback = AdHelper.observeAsLiveData(activity) { onAdLoadFailed?.invoke() }
                    val onAdShownCallback = AdHelper.observeAsLiveData(activity) { onAdShown?.invoke() }
                    val onAdDismissedCallback = AdHelper.observeAsLiveData(activity) { onAdDismissed?.invoke() }
                    val onAdClickedCallback = AdHelper.observeAsLiveData(activity) { onAdClicked?.invoke(it) }
                    val onAdDisabledCallback = AdHelper.observeAsLiveData(activity) { onAdDisabled?.invoke() }

                    val loadingDialogShown = mInterstitialMax.loadingDialog?.isShowing == true

                    // While a dialog from an earlier call is still showing, a second call returns
                    // without invoking any callback, so two dialogs never stack.
                    if (loadingDialogShown) return
                    // The callbacks are replaced on every call, so the loader reports to the most
                    // recent caller.
                    mInterstitialMax.apply {
                        fullScreenLoadedCallback = onAdLoadedCallback
                        failedCallback = onAdLoadFailedCallback
                        onShown = onAdShownCallback
                        onDismissed = onAdDismissedCallback
                    }

                    // This is a frequency cap. With fullScreenAdCount 3 and a count starting at 0,
                    // calls at counts 0, 1 and 2 are denied and counted. The fourth call goes on
                    // to the dialog.
                    if (mInterstitialMax.resolveLoadState() == ReadyToLoadState) {
                        if (mInterstitialMax.lastLoadOnCount < mInterstitialMax.adConfig.fullScreenAdCount) {
                            AdHelper.logDebug(mInterstitialMax.adConfigManager.name() + "_"+ mInterstitialMax.adConfigManager.config.adType + " Ad show denied: current count is " + mInterstitialMax.lastLoadOnCount)
                            // Preload once the count reaches the configured load-on count
                            if (mInterstitialMax.interstitialAd == null && mInterstitialMax.adConfig.fullScreenAdLoadOnCount > 0 && mInterstitialMax.lastLoadOnCount == mInterstitialMax.adConfig.fullScreenAdLoadOnCount) {
                                // Example: with load-on count 2 and no ad held, the load starts on
                                // the third call (count 2), so the ad is loading before the call
                                // that may show it.
                                mInterstitialMax.load(
                                    mInterstitialMax.adConfigManager,
                                    mInterstitialMax.onSuccess,
                                    mInterstitialMax.onFailure,
                                    null
                                )
                            }
                            // The count rises only on a denied call.
                            mInterstitialMax.lastLoadOnCount += 1
                            onAdDisabledCallback.g(Unit)
                            return
                        }
                        // The dialog is kept on the loader so the isShowing check above can see
                        // it. The boolean tells whether an ad is already held.
                        mInterstitialMax.loadingDialog = AdHelper.showLoadingDialog(mInterstitialMax.adConfig,
                            mInterstitialMax.interstitialAd != null, activity, mInterstitialMax.adConfig.fullScreenAdLoadingLayout, LoadingDialogCallback(mInterstitialMax, activity, onAdDisabledCallback),
                            LoadingDialogListener(onAdClickedCallback, 1)
                        )
                    } else {
                        // Outside the ready state the show is refused and reported as disabled.
                        onAdDisabledCallback.g(Unit)
                    }
                } else onAdDisabled?.invoke()
            }

            "rewarded" -> {
                val mRewardedMax = rewardedAds[adConfigManager.name()]

                if (mRewardedMax != null) {

                    val onAdLoadedCallback = AdHelper.observeAsLiveData(activity) { onAdLoaded?.invoke() }
                    val onAdLoadFailedCallback = AdHelper.observeAsLiveData(activity)  { onAdLoadFailed?.invoke() }
                    val onAdShownCallback = AdHelper.observeAsLiveData(activity) { onAdShown?.invoke() }
                    val onAdDismissedCallback = AdHelper.observeAsLiveData(activity) { onAdDismissed?.invoke() }
                    val onRewardEarnedCallback = AdHelper.observeAsLiveData(activity) { onRewardEarned?.invoke(it) }
                    val onAdClickedCallback = AdHelper.observeAsLiveData(activity) { onAdClicked?.invoke(it) }
                    val onAdDisabledCallback = AdHelper.observeAsLiveData(activity) { onAdDisabled?.invoke() }

                    val loadingDialogShown = mRewardedMax.loadingDialog?.isShowing == true

                    if (loadingDialogShown) return

                    mRewardedMax.apply {
                        onShownCallback = onAdShownCallback
                        onDismissedCallback = onAdDismissedCallback
                        onRewardCallback = onRewardEarnedCallback
                        onFailedCallback = onAdLoadFailedCallback
                    }

                    if (mRewardedMax.resolveAdState() == ReadyToLoadState) {
                        // This check uses <= on a count that starts at 1. With fullScreenAdCount 3,
                        // counts 1 to 3 are denied, so the fourth call is the first to reach the dialog.
                        if (mRewardedMax.loadCounter <= mRewardedMax.adConfig.fullScreenAdCount) {
                            AdHelper.logDebug(mRewardedMax.adConfigManager.name() + "_"+ mRewardedMax.adConfigManager.config.adType + " Ad show denied: current count is " + mRewardedMax.loadCounter)
                            // Preload once the count reaches the configured load-on count
                            if (mRewardedMax.rewardedAd == null && mRewardedMax.adConfig.fullScreenAdLoadOnCount > 0 && mRewardedMax.loadCounter == mRewardedMax.adConfig.fullScreenAdLoadOnCount) {
                                mRewardedMax.loadAd(
                                    mRewardedMax.adConfigManager,
                                    mRewardedMax.loadSuccessCallback,
                                    mRewardedMax.loadFailureCallback,
                                    null
                                )
                            }
                            // As with interstitials, only a denied call raises the count.
                            mRewardedMax.loadCounter += 1
                            onAdDisabledCallback.g(Unit)
                            return
                        }

                        // The type code 2 here is the same one the rewarded preload passes.
                        mRewardedMax.loadingDialog = AdHelper.showLoadingDialog(mRewardedMax.adConfig,
                            mRewardedMax.rewardedAd != null, activity,
                            mRewardedMax.adConfig.fullScreenAdLoadingLayout,
                            ShowRewardedAction(mRewardedMax, activity, onRewardEarnedCallback, onAdDisabledCallback),
                            LoadingDialogListener(onAdClickedCallback, 2)
                        )



                    } else {
                        onAdDisabledCallback.g(Unit)
                    }
                } else onAdDisabled?.invoke()
            }
        }
    }

    companion object {
        // The one ad manager, under the names the screens use
        val instance: DefaultAdManager get() = DefaultAdManager
        val adController: DefaultAdManager get() = DefaultAdManager

        // The call forms that pass the manager first
        fun showAd(manager: AdManager, activity: LifecycleActivity, adConfigManager: AdPlacement) = manager.showAd(activity, adConfigManager)

        fun showInterstitial(manager: DefaultAdManager, activity: LifecycleActivity, placement: AdPlacement, onShowFullScreenContent: (() -> Any?)?, onFailed: (() -> Any?)? = null, onAdDismissed: (() -> Any?)? = null) =
            manager.showInterstitial(activity, placement, onShowFullScreenContent, onAdDismissed, onFailed)
    }
}
