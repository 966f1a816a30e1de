/*
 * Zero-argument callback for a HomePagerFragment whose action is fixed by kind. Kind 0 hides the
 * banner for premium or offline users, and any other kind adjusts the banner for the current pager
 * page. Binding and context are looked up on the owner at each call and may be null.
 */
package app.status

import android.content.Context
import android.util.Log
import app.statuses.hide
import app.statuses.show
import ads.AdHelper
import app.ui.binding.StatusMainFragmentBinding

class AdLoadCallback(
    private val kind: Int,
    private val owner: HomePagerFragment,
) : () -> Unit {

    private val binding: StatusMainFragmentBinding?
        get() = owner.binding as StatusMainFragmentBinding?

    private val context: Context?
        get() = owner.mContext

    override fun invoke() {
        when (kind) {
            0 -> handleDenied()
            else -> handlePageChange()
        }
    }

    private fun handleDenied() {
        Log.d("hello", "onAdRequestDenied: ")
        context?.let {
            // Either condition alone hides the banner, and neither ever shows it.
            if (AdHelper.isPremium(it) || !AdHelper.isNetworkConnected(it)) {
                binding?.adsView?.hide()
            }
        }
    }

    private fun handlePageChange() {
        val check = binding != null && binding?.viewPager?.currentItem == 2
        if (check) {
            if (owner.currentItemCount == 0) {
                // Posting defers updateEmptyAds to a later main-thread pass, and page 2 with items
                // does nothing, while any other page shows the banner.
                binding?.root?.post { owner.updateEmptyAds() }
            }
        } else {
            binding?.adsView?.show()
        }
    }
}
