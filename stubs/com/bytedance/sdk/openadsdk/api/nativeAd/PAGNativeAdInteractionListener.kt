// Stand-in for Pangle's PAGNativeAdInteractionListener (ad service, not served): no ad is ever shown, so it is never called.
package com.bytedance.sdk.openadsdk.api.nativeAd

interface PAGNativeAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}
