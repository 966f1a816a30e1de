// Stand-in for Google Mobile Ads' MobileAds (ad service, not served): initialization has nothing
// to start and completes at once.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    var isInitialized = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }
}
