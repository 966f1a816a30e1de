/*
 * Holds the User Messaging Platform consent state for the splash screen, and keeps one shared
 * instance that is created on first use.
 */
package ads

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.syneza.statussavermini.ui.activities.SplashActivity

class ConsentManager(context: SplashActivity) {
    /**
     * ConsentDismissListener calls canRequestAds on this object to decide whether consent flags
     * are passed to the mediation SDKs.
     */
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)


    companion object {
        // Volatile lets getInstance's unlocked first check see a fully built instance; the second
        // check inside synchronized stops two racing threads from each creating one.
        @Volatile
        var instance: ConsentManager? = null

        /** The one ConsentManager, made on first use. */
        @JvmStatic
        fun getInstance(context: SplashActivity): ConsentManager =
            instance ?: synchronized(this) { instance ?: ConsentManager(context).also { instance = it } }
    }
}
