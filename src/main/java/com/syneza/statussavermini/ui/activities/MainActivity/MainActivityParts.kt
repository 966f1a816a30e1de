/*
 * Adapts billing-library calls to the forms MainActivity uses: a purchase's raw JSON parsed into a
 * JSONObject, and an acknowledgement built from a PlayLogger's purchase token.
 */
package com.syneza.statussavermini.ui.activities.MainActivity

import billingapi.PlayLogger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.json.JSONObject

/* The forms MainActivity calls, on the real classes. */

/** A purchase's JSON. */
internal val Purchase.c: JSONObject get() = JSONObject(originalJson)

/**
 * The token is force-unwrapped, so a PlayLogger whose purchaseToken is null throws before any
 * acknowledgement request is built.
 */
internal fun BillingClient.acknowledgePurchase(params: PlayLogger, listener: AcknowledgePurchaseResponseListener) =
    acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(params.purchaseToken!!).build(), listener)
