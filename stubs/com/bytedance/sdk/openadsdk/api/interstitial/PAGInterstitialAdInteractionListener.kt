// Stand-in for Pangle's PAGInterstitialAdInteractionListener (ad service, not served): no ad is ever shown, so it is never called.
package com.bytedance.sdk.openadsdk.api.interstitial

interface PAGInterstitialAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}
