/*
 * Posted by PermissionResultLambda after a granted permission, it asks DefaultAdManager to load
 * the INTER_MEDIA_VIEWER_OPEN interstitial for the permission dialog. Both mode branches make the
 * same call.
 */
package dialogs

import ads.DefaultAdManager
import ads.AdPlacement
import com.syneza.statussavermini.ui.fragments.dialog.PermissionDialog

class ShowInterstitialRunnable(private val dialog: PermissionDialog, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                DefaultAdManager.loadInterstitial(DefaultAdManager.instance, dialog, AdPlacement.INTER_MEDIA_VIEWER_OPEN)
            }
            else -> {
                DefaultAdManager.loadInterstitial(DefaultAdManager.instance, dialog, AdPlacement.INTER_MEDIA_VIEWER_OPEN)
            }
        }
    }
}
