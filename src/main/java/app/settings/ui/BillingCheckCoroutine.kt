package app.settings.ui

import com.syneza.statussavermini.ui.activities.setting.SettingActivity

/**
 * When a manager exists, its billingClient must be non-null or the check throws. setupBilling runs
 * in every other path.
 */
fun billingCheckCoroutine(activity: SettingActivity) {
    if (activity.billingManager != null) {
        // Reconnect when the billing client is not ready
        if (!activity.billingManager!!.billingClient!!.c()) {
            activity.billingManager?.startConnection()
            activity.setupBilling()
        }
    } else {
        // No billing manager yet: set billing up
        activity.setupBilling()
    }
}
