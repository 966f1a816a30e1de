package app.settings.ui

import com.android.billingclient.api.BillingClient

/** Whether the billing client is connected and ready (BillingClient.isReady). */
fun BillingClient.c(): Boolean = isReady
