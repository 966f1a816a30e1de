package dialogs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.AppActions

class CheckConnectionCoroutine(private val dialog: NoConnectionDialog) {
    suspend fun run() {
        // Does nothing offline; the UI block runs on the main thread and dismisses only a dialog still added.
        if (dialog.attachedContext?.let { AppActions.isNetworkAvailable(it) } == true) withContext(Dispatchers.Main) { CheckConnectionBlock(dialog).run() }
    }
}
