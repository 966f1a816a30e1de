/*
 * Finishes one rewarded load for RewardedAdLoader. Either outcome clears isLoadingAd. A success
 * stores the ad and calls onSuccess directly through Observer.onChanged. A failure clears the held
 * ad and passes the error message to onFailure.
 */
package ads

import androidx.lifecycle.Observer
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** Ends a rewarded load: the ad is kept on the loader, or onFailure gets the error message. */
class RewardedLoadCallback(
    private val loader: RewardedAdLoader,
    private val placement: AdPlacement,
    private val onSuccess: Observer<Any?>?,
    private val onFailure: Observer<Any?>?
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        loader.isLoadingAd = false
        loader.rewardedAd = ad
        // Attached before onSuccess runs, so a show started there reports through the loader's
        // adListener.
        ad.fullScreenContentCallback = loader.adListener
        AdHelper.logError("${placement.name()}_${placement.adConfig.adType} Ad loaded", loader.logTag)
        onSuccess?.onChanged(Unit)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loader.isLoadingAd = false
        loader.rewardedAd = null
        AdHelper.logError("${placement.name()}_${placement.adConfig.adType} ${error.message}", loader.logTag)
        onFailure?.onChanged(error.message)
    }
}
