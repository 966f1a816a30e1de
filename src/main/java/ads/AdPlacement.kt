package ads

import adlayouts.AdLayouts
import com.hm.admanagerx.AdConfig

/**
 * The app's ad placements. Each holds its own AdConfig, whose type ("inter", "rewarded", "app_open",
 * "native", "banner") picks the loader; the name keys the loader caches.
 */
enum class AdPlacement(adType: String, appLevel: Boolean = false) {
    APP_OPEN_AD_SPLASH_FIRST_OPEN("app_open"),
    APP_LEVEL_OPEN_AD("app_open", true),
    INTER_SPLASH_SECOND_OPEN("inter"),
    INTER_SPLASH_LANG_DONE("inter"),
    INTER_MEDIA_VIEWER_OPEN("inter"),
    INTER_MEDIA_VIEWER_BACK("inter"),
    INTER_DIRECT_MESSAGE_BACK("inter"),
    INTER_DOWNLOAD_CLICK("inter"),
    NATIVE_LANGUAGE("native"),
    NATIVE_ONBOARD("native"),
    NATIVE_HOME("native"),
    NATIVE_EXIT("native"),
    NATIVE_WB_TAB("native"),
    NATIVE_SAVED_TAB("native"),
    NATIVE_DIRECT_MESSAGE("native"),
    BANNER_MEDIA_VIEWER("banner");

    val adConfig: AdConfig = AdConfig(adType).apply {
        isAppOpenAdAppLevel = appLevel
        nativeAdLayout = AdLayouts.nativeAdLayout
        bannerAdLoadingLayout = AdLayouts.nativeAdLayout
        fullScreenAdLoadingLayout = AdLayouts.loadingDialog
    }

    // The names the ad code reads the same config under
    val config: AdConfig get() = adConfig
    val tracker: AdConfig get() = adConfig
    val remoteConfig: AdConfig get() = adConfig

    @JvmName("placementName")
    fun name(): String = name
}

typealias AdConfigManager = AdPlacement
