// Stand-in for the billing library's AcknowledgePurchaseParams merged into the app under these names: the token to
// acknowledge (MainActivity hands it on to the real BillingClient).
package billingapi

class PlayLogger {
    var purchaseToken: String? = null
}

typealias ProductDetails = com.android.billingclient.api.ProductDetails
