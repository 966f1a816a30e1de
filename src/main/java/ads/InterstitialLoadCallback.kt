/*
 * Finishes one interstitial load for InterstitialAdLoader. Either outcome clears the loader's
 * loading flag first. A success stores the ad and notifies both the loader's and the caller's live
 * callbacks. A failure clears the held ad and hands the error message to onFailure.
 */
package ads

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Ends an interstitial load: the ad is kept on the loader, or onFailure gets the error message. */
class InterstitialLoadCallback(
    private val loader: InterstitialAdLoader,
    private val placement: AdPlacement,
    private val onSuccess: MutableLiveData<Any?>?,
    private val onFailure: MutableLiveData<Any?>?
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        loader.loading = false
        loader.interstitialAd = ad
        // Set before the callbacks fire, so a show started from one of them reports through the
        // session listener.
        ad.fullScreenContentCallback = loader.sessionListener
        AdHelper.logError("${placement.name()}_${placement.adConfig.adType} Ad loaded", loader.logTag)
        loader.fullScreenLoadedCallback?.setValue(Unit)
        onSuccess?.setValue(Unit)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loader.loading = false
        loader.interstitialAd = null
        AdHelper.logError("${placement.name()}_${placement.adConfig.adType} ${error.message}", loader.logTag)
        onFailure?.setValue(error.message)
    }
}
