package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import helpers.AppHelpers

/**
 * Registered for CONNECTIVITY_CHANGE by the screens that wait on the network: each change hands the
 * current state (true when a network is connected) to the screen's listener.
 */
class ConnectivityReceiver(
    private val listener: (Boolean) -> Unit,
    val kind: Int,
    val flags: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        listener(AppHelpers.isNetworkConnected(context))
    }
}
