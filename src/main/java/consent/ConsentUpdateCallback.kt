package consent

import ads.ConsentDismissListener
import ads.ConsentManager
import app.ads.ConsentGatheringListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.syneza.statussavermini.ui.activities.SplashActivity

/**
 * The answer to the splash's consent-info request. Kind 9 (updated) shows the consent form if one
 * is required; kind 22 (failed) ends consent gathering with the error.
 */
class ConsentUpdateCallback(
    private val kind: Int,
    private val activity: SplashActivity,
    private val manager: ConsentManager,
    private val listener: ConsentGatheringListener
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentDismissListener(manager, listener))
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        listener.onConsentGatheringComplete(formError)
    }
}
