// Stand-in for Pangle's rewarded ad interfaces (ad service, not served): no ad is ever shown, so none is called.
package com.bytedance.sdk.openadsdk.api.reward

class PAGRewardItem(val rewardAmount: Int, val rewardName: String)

interface PAGRewardedAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
    fun onUserEarnedReward(item: PAGRewardItem)
    fun onUserEarnedRewardFail(code: Int, message: String?)
}
