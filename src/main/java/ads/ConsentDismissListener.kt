package ads

import app.ads.ConsentGatheringListener
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.syneza.statussavermini.ui.activities.SplashActivity
import com.syneza.statussavermini.utils.TinyDB
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.VunglePrivacySettings

/**
 * The remote config is fetched on both paths, including when formError is non-null, so the splash
 * flow continues whatever the user chose.
 */
class ConsentDismissListener(
    val manager: ConsentManager,
    val listener: ConsentGatheringListener,
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        if (manager.consentInformation.canRequestAds()) {
            val activity = listener.activity

            // Consent flags are pushed to the mediation SDKs only when UMP reports that ads may be
            // requested, and carry the user's choice: the consent to the first purpose in the TCF
            // string that UMP keeps in the app's preferences (none outside the consent region).
            val consent = TinyDB.getInstance(activity).prefs
                .getString("IABTCF_PurposeConsents", null)?.startsWith("1") == true
            AppLovinPrivacySettings.setHasUserConsent(consent, activity)
            AppLovinPrivacySettings.setDoNotSell(!consent, activity)
            VunglePrivacySettings.setGDPRStatus(consent, "1.0.0")
            VunglePrivacySettings.setCCPAStatus(consent)

            MBridgeSDKFactory.getMBridgeSDK().apply {
                setConsentStatus(activity, if (consent) 1 else 0)
                setDoNotTrackStatus(!consent)
            }
            SplashActivity.fetchRemoteConfig(activity)
        } else {
            SplashActivity.fetchRemoteConfig(listener.activity)
        }
    }

}
