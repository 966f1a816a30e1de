package app.callbacks

import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import kotlinx.coroutines.CoroutineScope

// Reconnects billing when the client is missing or not ready
internal suspend fun CoroutineScope.checkBillingConnection(activity: MainActivity) {
    activity.billingManager?.let {
        if (!it.billingClient!!.isReady) {
            // Disconnects the old manager before setupBillingManager runs again.
            activity.billingManager?.disconnect()
            activity.setupBillingManager()
        }
    } ?: activity.setupBillingManager()
}
