/*
 * Sets up a direct-message screen around three action buttons and two ads. initViews preloads the
 * back-press interstitial, hides the system bars, attaches listener objects to the back button and
 * the three buttons, and fills frameLayout with a native ad. onBackPressed logs an event and asks
 * AdManager to show the interstitial placement loaded earlier, passing DirectChatActions with
 * actions 1 and 2 as its callbacks. showSnackbar is public and anchors its message to
 * btnWaMessage.
 */
package com.syneza.statussavermini.ui.activities

import adlayouts.AdLayouts
import ads.AdManager
import ads.AdPlacement
import ads.logFirebaseEvent
import com.google.android.material.snackbar.Snackbar
import com.syneza.statussavermini.ui.base.BaseActivity
import app.statuses.ViewUtils
import app.ui.binding.DirectMessageBinding
import app.dispatch2.DispatchLambda
import app.ads.ActionClickListener
import app.ads.DirectChatActions
import app.ads.DirectMessageBindingInflater
import ui.listeners.DispatchingClickListener

class DirectChatActivity :
    BaseActivity<DirectMessageBinding>(DirectMessageBindingInflater.instance) {

    override fun initViews() {
        // Loading at setup gives the interstitial time to be ready before onBackPressed asks to
        // show this same placement.
        AdManager.instance
            .loadInterstitial(this, AdPlacement.INTER_DIRECT_MESSAGE_BACK)

        ViewUtils.hideSystemBars(this)

        binding?.apply {


            //-------------------- addListeners --------------------
            ivBack.setOnClickListener(
                DispatchingClickListener(this@DirectChatActivity, 8)
            )

            // The three buttons share one listener class, told apart only by the trailing index 0,
            // 1 or 2, and each also receives the binding.
            btnWaMessage.setOnClickListener(ActionClickListener(this@DirectChatActivity, this, 0))
            btnWhatsapp.setOnClickListener(ActionClickListener(this@DirectChatActivity, this, 1))
            btnNewMessage.setOnClickListener(ActionClickListener(this@DirectChatActivity, this, 2))

            // The container is prepared before loadNativeAd fills it; this is skipped when binding
            // is null.
            binding?.frameLayout?.let { layout ->
                ViewUtils.prepareAdContainer(layout)
            }
            AdManager.instance.loadNativeAd(
                activity = this@DirectChatActivity,
                placement = AdPlacement.NATIVE_DIRECT_MESSAGE,
                frameLayout = binding?.frameLayout,
                adsMediaView = DispatchLambda(this@DirectChatActivity, 4),
                onContentShown = DirectChatActions(
                    this@DirectChatActivity,
                    0
                )
            )

        }
    }

    fun showSnackbar(message: String) {
        // Does nothing once binding is null.
        binding?.let { binding ->
            val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
            // Anchoring places the snackbar just above btnWaMessage instead of at the bottom edge
            // of root.
            snackbar.anchorView = binding.btnWaMessage
            ViewUtils.showStyled(snackbar, this)
        }
    }

    /**
     * super.onBackPressed is not called, so the default finish does not run here; leaving the
     * screen rests with the callbacks passed below.
     */
    override fun onBackPressed() {
        logFirebaseEvent(this, "direct_chat_backPress")
        AdManager.instance.showInterstitial(
            activity = this,
            placement = AdPlacement.INTER_DIRECT_MESSAGE_BACK,
            dialogLayout = AdLayouts.loadingDialog,
            onShowFullScreenContent = DirectChatActions(
                activity = this,
                action = 1
            ),
            onAdClosed = DirectChatActions(
                activity = this,
                action = 2
            )
        )

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the bars again each time the window regains focus, such as after a dialog or
        // full-screen ad closes.
        if (hasFocus) {
            ViewUtils.hideSystemBars(this)
        }
    }
}
