package ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import app.status.HomePagerFragment
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import host.Host
import host.fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** Issue 9 point 1: each placement's load passes the app's rules, then meets the ad service, which has no ad. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Before
    fun setUp() {
        Host.install()
        Host.grantTree()
        // The manager is one object for the process: drop loaders an earlier test's activity left
        listOf(DefaultAdManager.interstitialAds, DefaultAdManager.bannerAds, DefaultAdManager.nativeAds, DefaultAdManager.rewardedAds, DefaultAdManager.appOpenAds)
            .forEach { it.clear() }
    }

    @After
    fun tearDown() {
        AdPlacement.NATIVE_SAVED_TAB.adConfig.isAdShow = true
        AdPlacement.INTER_MEDIA_VIEWER_BACK.adConfig.apply { isAdShow = true; fullScreenAdCount = 0; fullScreenAdLoadOnCount = 0 }
    }

    private fun home(): MainActivity = Host.home().also { idle(2000) }


    /** What each kind of load ends in, called in the screens' forms: "no fill: <message>" or "denied". */
    private fun loads(activity: MainActivity): List<String> {
        val results = mutableListOf<String>()
        // Native, as the saved tab asks for it
        DefaultAdManager.instance.loadNativeAd(activity, AdPlacement.NATIVE_SAVED_TAB, FrameLayout(activity),
            onAdFailed = { results += "native no fill: $it" }, onAdRequestDenied = { results += "native denied" })
        // Interstitial, as the splash preloads its ad
        DefaultAdManager.getInstance().showSplashAd(activity, AdPlacement.INTER_MEDIA_VIEWER_BACK, null,
            { results += "inter no fill: $it" }, { results += "inter denied" })
        idle()
        return results
    }

    @Test
    fun homeScreenAsksForItsAdsAndGoesOnWithoutThem() {
        val activity = home()
        // The start's placements passed the rules and reached the ad service, which had none
        val failures = listOf("InterAdLoaderX", "NativeAdLoaderX", "AppOpenAdLoaderX")
            .flatMap { ShadowLog.getLogsForTag(it) }.map { it.msg }.filter { it.endsWith(" No fill.") }
        assertEquals(setOf("INTER_MEDIA_VIEWER_OPEN_inter", "NATIVE_HOME_native", "NATIVE_EXIT_native", "APP_LEVEL_OPEN_AD_app_open"),
            failures.map { it.substringBefore(" ") }.toSet())
        // Nothing is held or still loading
        val inter = DefaultAdManager.interstitialAds[AdPlacement.INTER_MEDIA_VIEWER_OPEN.name]!!
        assertNull(inter.interstitialAd)
        assertFalse(inter.loading)
        val native = DefaultAdManager.bannerAds[AdPlacement.NATIVE_HOME.name]!!
        assertNull(native.nativeAd)
        assertFalse(native.isLoading)
        assertNull(DefaultAdManager.appOpenAds[AdPlacement.APP_LEVEL_OPEN_AD.name]!!.appOpenAd)
        // The WhatsApp pager's ad container is hidden on the failure, and no wait dialog is left over the home screen
        assertEquals(View.INVISIBLE, activity.fragment<HomePagerFragment>().binding!!.adsView.visibility)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun aFailedLoadCallsTheCallersContinuation() {
        val activity = home()
        assertEquals(listOf("native no fill: No fill.", "inter no fill: No fill."), loads(activity))

        // The preview's back: the interstitial that failed to load is shown, and its callbacks finish the screen
        val goneOn = mutableListOf<String>()
        AdManager.showInterstitial(AdManager.adController, activity, AdPlacement.INTER_MEDIA_VIEWER_BACK, null,
            onFailed = { goneOn += "failed" }, onAdDismissed = { goneOn += "dismissed" })
        idle()
        assertEquals(listOf("dismissed"), goneOn)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun frequencyCapDeniesShowsAndHoldsTheLoadUntilItsCount() {
        val activity = home()
        AdPlacement.INTER_MEDIA_VIEWER_BACK.adConfig.apply { fullScreenAdCount = 2; fullScreenAdLoadOnCount = 1 }
        val goneOn = mutableListOf<String>()
        fun show() {
            AdManager.showInterstitial(AdManager.adController, activity, AdPlacement.INTER_MEDIA_VIEWER_BACK, null,
                onFailed = { goneOn += "failed" }, onAdDismissed = { goneOn += "dismissed" })
            idle()
        }
        fun requests() = ShadowLog.getLogsForTag("InterAdLoaderX").count { it.msg == "INTER_MEDIA_VIEWER_BACK_inter No fill." }
        // The preload waits for the load-on count
        DefaultAdManager.loadInterstitial(DefaultAdManager.instance, activity, AdPlacement.INTER_MEDIA_VIEWER_BACK)
        show()
        assertEquals(0, requests())
        // The second denied show reaches it and starts the load; every show, denied or not, lets the caller go on
        show()
        assertEquals(1, requests())
        show()
        assertEquals(listOf("dismissed", "dismissed", "dismissed"), goneOn)
        assertEquals(2L, DefaultAdManager.interstitialAds[AdPlacement.INTER_MEDIA_VIEWER_BACK.name]!!.lastLoadOnCount)
    }

    @Test
    fun premiumSkipsTheLoad() {
        PreferenceManager.getDefaultSharedPreferences(Host.context).edit().putBoolean("IS_PREMIUM", true).commit()
        val activity = home()
        assertEquals(listOf("native denied", "inter denied"), loads(activity))
        // The home screen does not even ask for its native ad
        assertNull(DefaultAdManager.bannerAds[AdPlacement.NATIVE_HOME.name])
    }

    @Test
    fun offlineSkipsTheLoad() {
        val activity = home()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        assertEquals(listOf("native denied", "inter denied"), loads(activity))
    }

    @Test
    fun aPlacementSwitchedOffSkipsTheLoad() {
        val activity = home()
        AdPlacement.NATIVE_SAVED_TAB.adConfig.isAdShow = false
        AdPlacement.INTER_MEDIA_VIEWER_BACK.adConfig.isAdShow = false
        assertEquals(listOf("native denied", "inter denied"), loads(activity))
        // A switched-off interstitial creates no loader, so showing it goes straight on
        val goneOn = mutableListOf<String>()
        AdManager.showInterstitial(AdManager.adController, activity, AdPlacement.INTER_MEDIA_VIEWER_BACK, null,
            onFailed = { goneOn += "failed" }, onAdDismissed = { goneOn += "dismissed" })
        assertNull(DefaultAdManager.interstitialAds[AdPlacement.INTER_MEDIA_VIEWER_BACK.name])
        assertEquals(listOf("dismissed"), goneOn)
    }
}
