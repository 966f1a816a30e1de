package app.callbacks

import ads.AdHelper
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.AppActions

internal suspend fun startMain(activity: MainActivity) {
    // Offline, billing and ads are skipped, and purchases later show the internet toast.
    activity.isAdShown = AppActions.hasInternet(activity)
    if (!activity.isAdShown) return
    // Premium users skip the billing check; both steps run on Main.
    if (!AdHelper.isPremium(activity)) withContext(Dispatchers.Main) { checkBillingConnection(activity) }
    withContext(Dispatchers.Main) { loadAppOpenAdIfNeeded(activity) }
}
