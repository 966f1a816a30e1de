// Stand-in for the Pangle mediation adapter's ad renderers (ad service, not served): no ad loads, so no callback is set.
package com.google.ads.mediation.pangle.renderer

/** The mediation callbacks the renderers report to. */
interface MediationAdCallback {
    fun reportAdClicked()
    fun reportAdImpression()
    fun onAdOpened()
    fun onAdClosed()
    fun onUserEarnedReward(item: Any?)
}

class PangleAppOpenAd(val appOpenAdCallback: MediationAdCallback? = null)

class PangleInterstitialAd(val interstitialAdCallback: MediationAdCallback? = null)

class PangleNativeAd(val callback: MediationAdCallback? = null)

class PangleRewardedAd(val rewardedAdCallback: MediationAdCallback? = null)
