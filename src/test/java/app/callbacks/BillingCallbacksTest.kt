package app.callbacks

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import app.status.HomePagerFragment
import app.statuses.ViewUtils
import app.ui.binding.ActivitySettingBinding
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import host.Host
import host.fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import statussaver.statusdownloader.save.wa.status.storysaver.R
import java.time.Duration

/** Issue 9 point 3: the remove_ads purchase (BillingManager, BillingCallbacks: kind 0 home screen, kind 1 settings). */
@RunWith(RobolectricTestRunner::class)
class BillingCallbacksTest {
    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private val premium get() = PreferenceManager.getDefaultSharedPreferences(Host.context).getBoolean("IS_PREMIUM", false)

    @Before
    fun setUp() {
        Host.install()
        Host.grantTree()
    }

    // premiumState is the process's one purchase event: leave it as a fresh process has it (no purchase seen)
    @After
    fun tearDown() = ViewUtils.premiumState.setValue(false)

    private fun home(): MainActivity = Host.home().also { idle(2000) }


    /** A remove_ads purchase as the store's JSON gives it (purchaseState 4 = pending). */
    private fun purchase(state: Int = 0, acknowledged: Boolean = true) = Purchase(
        """{"orderId":"GPA.1","packageName":"${Host.context.packageName}","productId":"remove_ads","purchaseTime":1,""" +
            """"purchaseState":$state,"purchaseToken":"token-1","quantity":1,"acknowledged":$acknowledged}""", "signature"
    )

    /** The store's answer to the purchase flow, handed to the activity's billing manager. */
    private fun storeReports(activity: MainActivity, vararg purchases: Purchase) {
        activity.billingManager!!.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), purchases.toMutableList()
        )
        idle()
    }

    @Test
    fun purchaseSetsPremiumAndHidesTheAdViews() {
        val activity = home()
        // The drawer's premium item opens the purchase dialog; the store here is not ready, so Upgrade only says so
        activity.fragment<HomeFragment>().binding!!.toolbar.menu.performIdentifierAction(R.id.menu_premium, 0)
        assertTrue(activity.inAppPurchaseDialog!!.isShowing)
        activity.inAppPurchaseDialogBinding.clUpgradeNow.performClick()
        assertEquals(activity.getString(R.string.google_service_not_ready), ShadowToast.getTextOfLatestToast())
        assertFalse(premium)

        // An ad showing in the WhatsApp pager, then the store reports the purchase
        val adsView = activity.fragment<HomePagerFragment>().binding!!.adsView
        adsView.visibility = View.VISIBLE
        storeReports(activity, purchase())

        assertTrue(premium)
        assertFalse(activity.inAppPurchaseDialog!!.isShowing)
        assertEquals(activity.getString(R.string.purchased_successfully), ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, adsView.visibility)
    }

    @Test
    fun purchaseInSettingsHidesTheUpgradeRows() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        val binding = activity.binding as ActivitySettingBinding
        binding.premiumView.performClick()
        activity.inAppPurchaseDialogBinding.clUpgradeNow.performClick()
        assertEquals(activity.getString(R.string.google_service_not_ready), ShadowToast.getTextOfLatestToast())

        activity.billingManager!!.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), mutableListOf(purchase())
        )
        idle()
        assertTrue(premium)
        assertFalse(activity.inAppPurchaseDialog!!.isShowing)
        assertEquals(View.GONE, binding.premiumView.visibility)
    }

    @Test
    fun purchasesTheStoreHasNotSettledLeaveTheAds() {
        val activity = home()
        // Pending: the screen waits; unacknowledged: it is acknowledged first, and the store here never confirms
        storeReports(activity, purchase(state = 4))
        assertTrue(activity.loadingLayoutDialog!!.isShowing)
        storeReports(activity, purchase(acknowledged = false))
        assertFalse(premium)
    }
}
