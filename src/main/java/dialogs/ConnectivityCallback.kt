package dialogs

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The no-connection dialog's ConnectivityReceiver listener: once a network is back, the
 * connection is checked off the main thread (CheckConnectionCoroutine).
 */
class ConnectivityCallback(private val dialog: NoConnectionDialog) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (connected) dialog.lifecycleScope.launch(Dispatchers.IO) { CheckConnectionCoroutine(dialog).run() }
    }
}
