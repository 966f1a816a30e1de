// Stand-in for AppLovin MAX's native ad classes (ad service, not served): no ad is ever loaded, so nothing is bound.
package com.applovin.mediation.nativeAds

import android.view.View

open class MaxNativeAd

class MaxNativeAdView {
    companion object {
        /** Handles a click on [view] of [ad]: nothing to do without an ad service. */
        @JvmStatic
        fun b(ad: MaxNativeAd, view: View) {}
    }
}
