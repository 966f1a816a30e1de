// Stand-in for the Facebook mediation adapter's native ad (ad service, not served): no ad loads, so it has no callback.
package com.google.ads.mediation.facebook.rtb

class FacebookRtbNativeAd {
    @JvmField var callback: VideoCallback? = null

    interface VideoCallback {
        fun onVideoComplete()
    }

    companion object {
        /** The ad's callback, or null. */
        @JvmStatic
        fun b(ad: FacebookRtbNativeAd?): VideoCallback? = ad?.callback
    }
}
