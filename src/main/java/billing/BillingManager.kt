package billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The app's Play Billing connection for its one-time products (remove_ads). It connects at once,
 * then loads the products' details and the purchases the store already holds; the listener (also
 * a PurchaseListener when it handles purchases) hears every step. Without a store the client never
 * becomes ready, so nothing can be bought and the app stays with ads.
 */
class BillingManager(
    private val activity: Activity,
    private val listener: BillingListener,
    private val productIds: List<String>
) : PurchasesUpdatedListener, BillingClientStateListener {

    var billingClient: BillingClient? = BillingClient.newBuilder(activity)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    private val purchaseListener: PurchaseListener? get() = listener as? PurchaseListener

    init {
        startConnection()
    }

    fun startConnection() {
        billingClient?.startConnection(this)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails()
            restorePurchases()
        } else {
            listener.onIdle()
        }
    }

    override fun onBillingServiceDisconnected() = listener.onDisconnected()

    fun queryProductDetails() {
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient?.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) listener.onProductDetailsLoaded(details)
        }
    }

    /** The purchases the store holds for this user, handled like new ones (a reinstall keeps premium). */
    fun restorePurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient?.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) purchaseListener?.onPurchaseHistoryLoaded(purchases)
        }
    }

    fun launchPurchaseFlow(productDetails: ProductDetails) {
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        billingClient?.launchBillingFlow(activity, params)
    }

    fun launchBillingFlow(productDetails: ProductDetails) = launchPurchaseFlow(productDetails)

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A payment the store still holds (cash, bank transfer): the screen waits for it
                if (purchases?.any { it.purchaseState == Purchase.PurchaseState.PENDING } == true) listener.onProgress()
                purchaseListener?.onPurchasesUpdated(purchases)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> listener.onReset()
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> restorePurchases()
            else -> listener.onIdle()
        }
    }

    fun disconnect() {
        billingClient?.endConnection()
    }

    fun endConnection() = disconnect()

    fun release() = disconnect()

    fun cancel() = disconnect()
}
