/*
 * Runs the first phase of the splash screen. It records first-install, redirect and network flags
 * on the activity, then on the main dispatcher creates the billing manager and picks the next
 * step. When connected, premium users go straight to the remote config fetch and others start a
 * consent info update; when offline, DelayedAction kind 4 is posted to run after two seconds.
 */
package app.ads

import android.os.Handler
import app.statuses.ViewUtils
import billing.BillingManager
import com.google.android.ump.ConsentRequestParameters
import com.syneza.statussavermini.ui.activities.SplashActivity
import com.syneza.statussavermini.utils.TinyDB
import consent.ConsentUpdateCallback
import ads.AdUtils
import ads.ConsentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tasks.DelayedAction
import helpers.AppHelpers

class SplashStartCoroutine(private val activity: SplashActivity) {
    suspend fun start() {
        TinyDB.getInstance(activity).putBoolean("isShowAdSplash", true)
        // IS_FIRST_INSTALLED is read before being written false, so each start sees the value
        // stored by the previous one, defaulting to true when none exists.
        activity.showAdSplash = TinyDB.getInstance(activity).getBooleanWithDefaultValue("IS_FIRST_INSTALLED", true)
        TinyDB.getInstance(activity).putBoolean("IS_FIRST_INSTALLED", false)
        activity.pendingRedirect = ViewUtils.hasPendingRedirect(activity)
        // splashAdShown holds the network check result, and it selects the branch below.
        activity.splashAdShown = AppHelpers.isNetworkConnected(activity)
        withContext(Dispatchers.Main) {
            val skuList = ArrayList<String>()
            skuList.add("remove_ads")
            activity.splashAd = BillingManager(activity, ConsentGatheringListener(activity), skuList)
            // Consent is requested only in this state; otherwise the splash continues after a delay.
            if (activity.splashAdShown) {
                val instance = ConsentManager.getInstance(activity)
                val listener = ConsentGatheringListener(activity)
                if (AdUtils.isPremium(activity)) {
                    SplashActivity.fetchRemoteConfig(activity)
                } else {
                    val params = ConsentRequestParameters.Builder().build()
                    // Kinds 9 and 22 of the same callback class serve as the success and failure
                    // listeners for the same request.
                    val updateCallback = ConsentUpdateCallback(9, activity, instance, listener)
                    val failure = ConsentUpdateCallback(22, activity, instance, listener)
                    instance.consentInformation.requestConsentInfoUpdate(activity, params, updateCallback, failure)
                }
            } else {
                val delayedAction = DelayedAction(activity, 4)
                // Handler() binds to the calling thread's Looper, which is the main one inside
                // this withContext block.
                Handler().postDelayed(delayedAction, 2000L)
            }
        }
    }
}
