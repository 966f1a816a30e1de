package ads

import app.ads.ConsentGatheringListener
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.syneza.statussavermini.ui.activities.SplashActivity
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
            // requested.
            AppLovinPrivacySettings.setHasUserConsent(true, activity)
            AppLovinPrivacySettings.setDoNotSell(false, activity)
            VunglePrivacySettings.setGDPRStatus(true, "1.0.0")
            VunglePrivacySettings.setCCPAStatus(true)

            MBridgeSDKFactory.getMBridgeSDK().apply {
                setConsentStatus(activity, 1)
                setDoNotTrackStatus(false)
            }
            SplashActivity.fetchRemoteConfig(activity)
        } else {
            SplashActivity.fetchRemoteConfig(listener.activity)
        }
    }

}
