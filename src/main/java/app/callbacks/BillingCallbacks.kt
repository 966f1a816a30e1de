/*
 * Routes billing, purchase and connectivity events to one of two screens. Kind 0 means
 * MainActivity and any other kind means SettingActivity, and every callback casts the activity to
 * match, so a mismatched kind throws ClassCastException. For the remove_ads product, the details
 * are stored on the screen and the formatted price, trimmed of a trailing .00, becomes its price
 * text. Live purchase updates and purchase history both pass each purchase to that screen's static
 * handlePurchase, and onProgress turns the loading state on.
 */
package app.callbacks

import billing.BillingListener
import billing.PurchaseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import com.syneza.statussavermini.ui.base.BaseActivity
import extensions.setLoading
import androidx.lifecycle.lifecycleScope
import app.settings.ui.billingCheckCoroutine
import kotlinx.coroutines.launch

class BillingCallbacks(private val activity: BaseActivity<*>, private val kind: Int) :
    BillingListener, PurchaseListener, (Boolean) -> Unit {
    /**
     * The screen's ConnectivityReceiver listener: kind 0 reruns MainActivity's start checks,
     * any other kind records the state on SettingActivity and reconnects billing once online.
     */
    override fun invoke(connected: Boolean) {
        when (kind) {
            // startMain runs in the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            0 -> (activity as MainActivity).lifecycleScope.launch { startMain(activity) }
            else -> {
                (activity as SettingActivity).pendingFlag = connected
                if (connected) billingCheckCoroutine(activity)
            }
        }
    }

    override fun onProductDetailsLoaded(productDetailsList: MutableList<ProductDetails>?) {
        when (kind) {
            0 -> {
                // A null list is ignored. If several details carry the remove_ads id, the last one
                // sets both the stored field and the price.
                productDetailsList?.let { list ->
                    activity as MainActivity
                    for (detail in list) {
                        if (detail.productId == "remove_ads") {
                            activity.purchaseFlowHelper = detail
                            // Example: "$2.00" becomes "$2", while "$2.50" stays unchanged.
                            // runOnUiThread runs the assignment at once when already on the main
                            // thread and posts it otherwise.
                            detail.oneTimePurchaseOfferDetails?.formattedPrice?.removeSuffix(".00")?.let {
                                activity.runOnUiThread { activity.priceText = it }
                            }
                        }
                    }
                }
            }
            else -> {
                productDetailsList?.let { list ->
                    activity as SettingActivity
                    for (detail in list) {
                        if (detail.productId == "remove_ads") {
                            activity.settingsHelper = detail
                            detail.oneTimePurchaseOfferDetails?.formattedPrice?.removeSuffix(".00")?.let {
                                activity.runOnUiThread { activity.priceText = it }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(purchases: MutableList<Purchase>?) {
        when (kind) {
            0 -> {
                purchases?.let { list ->
                    activity as MainActivity
                    // Every purchase in the batch goes to handlePurchase, with no filtering here.
                    list.forEach { MainActivity.handlePurchase(activity, it) }
                }
            }
            else -> {
                purchases?.let { list ->
                    activity as SettingActivity
                    list.forEach { SettingActivity.handlePurchase(activity, it) }
                }
            }
        }
    }

    override fun onProgress() {
        when (kind) {
            0 -> {
                (activity as MainActivity).setLoading(true)
            }
            else -> {
                (activity as SettingActivity).setLoading(true)
            }
        }
    }

    /**
     * History uses the same per-purchase path as live updates, so an earlier purchase is processed
     * the same way as a new one.
     */
    override fun onPurchaseHistoryLoaded(history: MutableList<Purchase>?) {
        when (kind) {
            0 -> {
                history?.let { list ->
                    activity as MainActivity
                    list.forEach { MainActivity.handlePurchase(activity, it) }
                }
            }
            else -> {
                history?.let { list ->
                    activity as SettingActivity
                    list.forEach { SettingActivity.handlePurchase(activity, it) }
                }
            }
        }
    }

    /**
     * The remaining billing events trigger nothing on either screen.
     */
    override fun onReset() {
    }

    override fun onPriceChange() {
    }

    override fun onIdle() {
    }

    override fun onDisconnected() {
    }
}
