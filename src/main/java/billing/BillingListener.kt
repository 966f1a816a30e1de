package billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** What a BillingManager reports about its connection and products. */
interface BillingListener {
    fun onProductDetailsLoaded(productDetailsList: MutableList<ProductDetails>?)

    /** A purchase is pending at the store. */
    fun onProgress()

    /** The user left the purchase flow. */
    fun onReset()

    fun onPriceChange()

    /** The store could not serve the request. */
    fun onIdle()

    fun onDisconnected()
}

/** What a BillingManager reports about purchases: new ones, and those restored from the store. */
interface PurchaseListener {
    fun onPurchasesUpdated(purchases: MutableList<Purchase>?)

    fun onPurchaseHistoryLoaded(history: MutableList<Purchase>?)
}
