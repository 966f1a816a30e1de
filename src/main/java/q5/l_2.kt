package q5

/** The billing library's product details under the settings screen's name. */
typealias l_2 = com.android.billingclient.api.ProductDetails
