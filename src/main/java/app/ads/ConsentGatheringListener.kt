package app.ads

import billing.BillingListener
import billing.PurchaseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.ump.FormError
import com.syneza.statussavermini.ui.activities.SplashActivity

/**
 * The splash's listener for its billing connection and for the end of consent gathering. Billing
 * events change nothing here (premium is set only by a purchase's success handling); consent
 * gathering, with or without an error, goes on to the remote config fetch.
 */
class ConsentGatheringListener(val activity: SplashActivity) : BillingListener, PurchaseListener {

    fun onConsentGatheringComplete(formError: FormError?) {
        SplashActivity.fetchRemoteConfig(activity)
    }

    override fun onProductDetailsLoaded(productDetailsList: MutableList<ProductDetails>?) {
    }

    override fun onPurchasesUpdated(purchases: MutableList<Purchase>?) {
    }

    override fun onPurchaseHistoryLoaded(history: MutableList<Purchase>?) {
    }

    override fun onProgress() {
    }

    override fun onReset() {
    }

    override fun onPriceChange() {
    }

    override fun onIdle() {
    }

    override fun onDisconnected() {
    }
}
