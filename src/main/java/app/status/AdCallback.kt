/*
 * Routes one callback value to a view update on a HomePagerFragment, chosen by the kind fixed at
 * construction. Kinds 0 and 1 read the value as a connectivity flag, toggle the banner views and
 * reset a view model flag. Kind 2 shows a non-blank message as a snackbar, and any other kind
 * hides the banner. Binding and context are fetched from the owner on each access, so every step
 * tolerates them being null.
 */
package app.status

import ads.AdHelper
import android.content.Context
import android.util.Log
import androidx.core.view.isVisible
import app.statuses.ViewUtils
import app.statuses.hide
import app.statuses.show
import app.ui.binding.StatusMainFragmentBinding
import com.google.android.material.snackbar.Snackbar

class AdCallback(
    private val kind: Int,
    private val owner: HomePagerFragment,
) : (Any?) -> Unit {

    /**
     * Re-read from the owner on every access rather than cached, so each handler sees the owner's
     * current binding, which may be null.
     */
    private val binding: StatusMainFragmentBinding?
        get() = owner.binding as StatusMainFragmentBinding?

    private val context: Context?
        get() = owner.mContext

    // Kinds 0 and 1 receive a Boolean flag, the others a message.
    override fun invoke(p1: Any?) {
        // For kinds 0 and 1, a null or non-Boolean value makes the cast throw.
        when (kind) {
            0 -> onConnectivityChanged(p1 as Boolean)
            1 -> onConnectivityChanged(p1 as Boolean)
            2 -> onAdError(p1 as String?)
            else -> onAdError(p1 as String?)
        }
    }

    private fun onConnectivityChanged(isConnected: Boolean) {
        when (kind) {
            0 -> {
                // Nothing happens when the flag is false, and the view model flag is reset only on
                // true.
                if (isConnected) {
                    context?.let {
                        if (AdHelper.isPremium(it)) {
                            binding?.adsView?.hide()
                            binding?.adsViewTop?.hide()
                        }
                    }
                    owner.viewModel.selectedStatus.value =
                        false
                }
            }
            else -> {
                if (isConnected) {
                    // Only pager page index 2 is handled. For example, on page 2 a non-premium
                    // user's banner is hidden when currentItemCount is 0 and shown when it is 3,
                    // while any other page leaves the banner as it is.
                    val check = binding != null && binding?.viewPager?.currentItem == 2
                    if (check) {
                        if (owner.currentItemCount == 0) {
                            context?.let {
                                if (!AdHelper.isPremium(it)) binding?.adsView?.hide()
                            }
                        } else {
                            context?.let {
                                if (!AdHelper.isPremium(it)) binding?.adsView?.show()
                            }
                        }
                    }
                    owner.viewModel.downloadProgress.value =
                        false
                }
            }
        }
    }

    private fun onAdError(message: String?) {
        when (kind) {
            2 -> {
                if (binding != null && message != null) {
                    // Whitespace-only text such as "  " is skipped like null.
                    if (!message.isBlank()) {
                        val snackbar = Snackbar.make(binding?.root!!, message, Snackbar.LENGTH_SHORT)
                        // Anchors above the banner while it is visible, otherwise above
                        // anchorSupportView, and the !! throws if that view is null.
                        snackbar.anchorView = if (binding?.adsView?.isVisible != true) binding?.anchorSupportView!! else binding?.adsView
                        ViewUtils.showSnackbar(snackbar, owner.activity as Context)
                        // Cleared only after a non-blank message is shown, so blank or null
                        // messages leave the shared value untouched.
                        HomePagerFragment.snackbarMessage.value = ""
                    }
                }
            }
            else -> {
                Log.d("hello", "onAdFailed: ")
                binding?.adsView?.hide()
            }
        }
    }
}
