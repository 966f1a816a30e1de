// Stand-in for Pangle's PAGAppOpenAdInteractionListener (ad service, not served): no ad is ever shown, so it is never called.
package com.bytedance.sdk.openadsdk.api.open

interface PAGAppOpenAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}
