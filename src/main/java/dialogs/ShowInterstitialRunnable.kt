package dialogs

import ads.AdManager2
import ads.AdPlacement
import com.syneza.statussavermini.ui.fragments.dialog.PermissionDialog

/**
 * Both modes load the same interstitial placement, passing the dialog.
 */
class ShowInterstitialRunnable(private val dialog: PermissionDialog, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                AdManager2.loadInterstitial(AdManager2.instance, dialog, AdPlacement.INTER_MEDIA_VIEWER_OPEN)
            }
            else -> {
                AdManager2.loadInterstitial(AdManager2.instance, dialog, AdPlacement.INTER_MEDIA_VIEWER_OPEN)
            }
        }
    }
}
