package ads

import android.app.Activity
import androidx.lifecycle.Observer

// Shows the loaded rewarded ad, or notifies fallbackCallback when no ad is loaded.
class ShowRewardedAction(
    val loader: RewardedAdLoader,
    val activity: Activity,
    val listener: Observer<Any?>,
    val fallbackCallback: Observer<Any?>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // With no loaded ad, fallbackCallback receives Unit instead; a null fallback means nothing
        // happens.
        loader.rewardedAd?.let { rewardedAd ->
            rewardedAd.show(activity) { listener.onChanged(it) }
        } ?: run {
            loader.adConfigManager.name()
            loader.adConfigManager.adConfig.adType
            fallbackCallback?.onChanged(Unit)
        }
        return Unit
    }
}
