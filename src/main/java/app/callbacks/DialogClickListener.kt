/*
 * Handles taps on MainActivity's dialog buttons, with the action fixed for each listener instance
 * at construction. The purchase path has three guards in order: no internet, then a billing client
 * that is missing or not ready, then missing product details. Each guard ends in a toast instead
 * of the purchase flow.
 */
package app.callbacks

import android.view.View
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import ads.AdHelper
import statussaver.statusdownloader.save.wa.status.storysaver.R
import utils.AppActions
import app.settings.ui.RateUsUtils

/**
 * Kind picks the action: 0 dismisses, 1-2 open links, 3 buys remove_ads, 4 exits, the rest rate
 * or send feedback.
 */
class DialogClickListener(private val activity: MainActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.inAppPurchaseDialog?.dismiss()
            }

            1 -> {
                AppActions.openPrivacyPolicy(activity, false)
            }

            2 -> {
                AppActions.openTermsOfService(activity, false)
            }

            3 -> {
                // isAdShown holds the internet check result set by startMain, so a tap while
                // offline only shows the internet toast.
                if (!activity.isAdShown) {
                    activity.showToast(activity, R.string.internet_toast)
                    return
                }
                activity.billingManager?.let {
                    // The !! throws if a billing manager exists but its client is null.
                    if (!it.billingClient!!.isReady) {
                        activity.showToast(activity, R.string.google_service_not_ready)
                        return
                    }
                    activity.purchaseFlowHelper?.let { productDetails ->
                        it.launchPurchaseFlow(productDetails)
                    } ?: activity.showToast(activity, R.string.google_service_not_ready)
                } ?: activity.showToast(activity, R.string.google_service_not_ready)
            }

            4 -> {
                AdHelper.logFirebaseEvent(activity, "home_tap_to_exit_press")
                activity.finish()
                activity.adPurchaseHelper?.cancel()
            }

            // Kinds 5 and 6 dismiss first, then call RateUsUtils.rateUs and open the Play Store;
            // kind 7 runs the same three steps in reverse order.
            5 -> {
                activity.adPurchaseHelper?.dismiss()
                RateUsUtils.rateUs(activity)
                AppActions.openPlayStore(activity)
            }

            6 -> {
                activity.adPurchaseHelper?.dismiss()
                RateUsUtils.rateUs(activity)
                AppActions.openPlayStore(activity)
            }

            7 -> {
                AppActions.openPlayStore(activity)
                RateUsUtils.rateUs(activity)
                activity.adPurchaseHelper?.dismiss()
            }

            // Kind 8 and every kind outside 0 to 8, including negatives, send feedback instead of
            // opening the store.
            8 -> {
                AppActions.sendFeedback(activity)
                RateUsUtils.rateUs(activity)
                activity.adPurchaseHelper?.dismiss()
            }

            else -> {
                AppActions.sendFeedback(activity)
                RateUsUtils.rateUs(activity)
                activity.adPurchaseHelper?.dismiss()
            }
        }
    }
}
