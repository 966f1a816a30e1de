package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * A loader's full-screen callback: kind 1 serves an InterstitialAdLoader, 2 a RewardedAdLoader.
 * A shown ad counts toward the session cap; once it is gone the loader holds no ad and the denied
 * show count starts again.
 */
class AdLoadListener(private val loader: Any, private val kind: Int) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        when (kind) {
            1 -> (loader as InterstitialAdLoader).run {
                sessionCount++
                onShown?.setValue(Unit)
            }
            else -> (loader as RewardedAdLoader).run {
                sessionCount++
                onShownCallback?.onChanged(Unit)
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            1 -> (loader as InterstitialAdLoader).run {
                interstitialAd = null
                lastLoadOnCount = 0
                onDismissed?.setValue(Unit)
            }
            else -> (loader as RewardedAdLoader).run {
                rewardedAd = null
                loadCounter = 1
                onDismissedCallback?.onChanged(Unit)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (kind) {
            1 -> (loader as InterstitialAdLoader).run {
                interstitialAd = null
                failedCallback?.setValue(Unit)
            }
            else -> (loader as RewardedAdLoader).run {
                rewardedAd = null
                onFailedCallback?.onChanged(Unit)
            }
        }
    }
}
