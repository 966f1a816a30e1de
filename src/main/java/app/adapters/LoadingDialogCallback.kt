package app.adapters

import ads.InterstitialAdLoader
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

/** Runs when the interstitial's loading dialog ends: shows the held ad, or tells the caller there is none. */
class LoadingDialogCallback(
    private val loader: InterstitialAdLoader,
    private val activity: AppCompatActivity,
    private val onNoAd: MutableLiveData<Any?>
) : () -> Unit {
    override fun invoke() {
        val ad = loader.interstitialAd
        if (ad != null && !activity.isFinishing) ad.show(activity) else onNoAd.setValue(Unit)
    }
}
