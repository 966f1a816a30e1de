package dialogs

/**
 * Runs on the main thread once the network is back: the no-connection dialog goes away.
 */
class CheckConnectionBlock(private val dialog: NoConnectionDialog) {
    fun run() {
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
    }
}
