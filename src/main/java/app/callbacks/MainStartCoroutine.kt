package app.callbacks

import ads.AdHelper
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import dialogs.NoConnectionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.AppActions

internal suspend fun startMain(activity: MainActivity) {
    // Offline, billing and ads are skipped, and purchases later show the internet toast.
    activity.isAdShown = AppActions.hasInternet(activity)
    if (!activity.isAdShown) {
        // Offline the no-connection dialog shows, once; its cross or the network coming back takes it away.
        val fragments = activity.supportFragmentManager
        if (fragments.findFragmentByTag("no_connection") == null && !fragments.isStateSaved) NoConnectionDialog().showNow(fragments, "no_connection")
        return
    }
    // Online: the one-time update check (MainActivityObserver kind 2) runs.
    activity.statusViewModel.updateCheckPending.value = true
    // Premium users skip the billing check; both steps run on Main.
    if (!AdHelper.isPremium(activity)) withContext(Dispatchers.Main) { checkBillingConnection(activity) }
    withContext(Dispatchers.Main) { loadAppOpenAdIfNeeded(activity) }
}
