package dialogs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.AppActions

class CheckConnectionCoroutine(private val dialog: NoConnectionDialog) {
    suspend fun run() {
        // Does nothing when detached or offline; the UI block runs on the main thread.
        if (dialog.attachedContext?.let { AppActions.isNetworkAvailable(it) } == true) withContext(Dispatchers.Main) { CheckConnectionBlock(dialog).run() }
    }
}
