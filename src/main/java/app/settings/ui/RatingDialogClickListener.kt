/*
 * Maps a click to one action chosen by the constructor's option: rate-us feedback or store page,
 * closing the screen, policy pages, dismissing the purchase dialog, or starting a purchase. The
 * branches read dialogs, the billing manager and flags held by SettingActivity; the dialogs are
 * reached null-safely, while billingClient is force-unwrapped.
 */
package app.settings.ui

import android.view.View
import ads.AdHelper
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import statussaver.statusdownloader.save.wa.status.storysaver.R
import helpers.AppHelpers

class RatingDialogClickListener(val activity: SettingActivity, val option: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (option) {
            // Option 0 cancels rather than dismisses, so the dialog's cancel listener, if any,
            // also runs; it does not mark the rating as done.
            0 -> {

                activity.rateUsDialog?.cancel()
            }

            // Options 1 to 3 log the feedback event, mark the rating done and open feedback;
            // option 3 does these steps in a different order.
            1 -> {
                AdHelper.logFirebaseEvent(activity, "rate_us_feedback_press")
                activity.rateUsDialog?.dismiss()
                RateUsUtils.markRatingDone(activity)
                AppHelpers.sendFeedback(activity)

            }

            2 -> {
                AdHelper.logFirebaseEvent(activity, "rate_us_feedback_press")
                activity.rateUsDialog?.dismiss()
                RateUsUtils.markRatingDone(activity)
                AppHelpers.sendFeedback(activity)
            }

            3 -> {
                AdHelper.logFirebaseEvent(activity, "rate_us_feedback_press")
                AppHelpers.sendFeedback(activity)
                RateUsUtils.markRatingDone(activity)
                activity.rateUsDialog?.dismiss()
            }

            4 -> {
                AdHelper.logFirebaseEvent(activity, "rate_us_on_googlePlay_press")
                AppHelpers.openStorePage(activity)
                RateUsUtils.markRatingDone(activity)
                activity.rateUsDialog?.dismiss()
            }

            5 -> {
                AdHelper.logFirebaseEvent(activity, "rate_us_on_googlePlay_press")
                AppHelpers.openStorePage(activity)
                RateUsUtils.markRatingDone(activity)
                activity.rateUsDialog?.dismiss()
            }

            6 -> {
                // Close the screen with the exit animation matching the layout direction
                activity.finish()
                // Called right after finish() so the transition applies to this close;
                // right-to-left layouts get exit_screen_rtl instead of exit_screen.
                if (activity.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    @Suppress("DEPRECATION")
                    activity.overridePendingTransition(R.anim.nothing, R.anim.exit_screen_rtl)
                } else {
                    @Suppress("DEPRECATION")
                    activity.overridePendingTransition(R.anim.nothing, R.anim.exit_screen)
                }
            }


            7 -> {
                AppHelpers.openPrivacyPolicy(activity, false)
            }

            8 -> {

                AppHelpers.openTermsOfService(activity, false)
            }

            9 -> {

                activity.inAppPurchaseDialog?.dismiss()
            }

            else -> {
                // Any option other than 0 to 9 starts a purchase, but only while pendingFlag is
                // set; otherwise the internet toast is shown.
                if (activity.pendingFlag) {
                    // isSuccessful is null without a billingManager and false without a
                    // settingsHelper, and both reach the toast below; when c() is false the toast
                    // is shown inside and true is returned so it is not shown twice.
                    val isSuccessful = activity.billingManager?.let billing@{
                        if (!it.billingClient!!.c()) {
                            activity.showToast(
                                activity,
                                R.string.google_service_not_ready
                            )
                            return@billing true
                        }
                        activity.settingsHelper?.let { helper ->
                            it.launchBillingFlow(helper)
                            return@billing true
                        }
                        return@billing false
                    }
                    if (isSuccessful != true) {
                        activity.showToast(activity, R.string.google_service_not_ready)
                    }
                } else {
                    activity.showToast(activity, R.string.internet_toast)

                }
            }

        }
    }
}
