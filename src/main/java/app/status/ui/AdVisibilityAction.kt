/*
 * Runs a parameterless ad action on the status pager fragment, chosen by kind. Kind 0 hides the
 * top ad view for premium users or when ads can't be shown, and kind 2 always hides it. Kinds 1
 * and above 2 show it, except on page 2: there, with no statuses, they post a StatusMainRunnable
 * to the root view instead.
 */
package app.status.ui

import android.util.Log
import ads.AdHelper
import app.statuses.ViewUtils
import app.ui.binding.StatusMainFragmentBinding

class AdVisibilityAction(
    private val host: BusinessPagerFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                Log.d("hello", "onAdRequestDenied: ")
                host.appContext?.let {
                    if (AdHelper.isPremiumUser(it) || !AdHelper.canShowAds(it)) {
                        (host.binding as? StatusMainFragmentBinding)?.adsViewTop?.let { c -> ViewUtils.hide(c) }
                    }
                }
            }
            1 -> {
                val binding = host.binding as? StatusMainFragmentBinding
                val viewpager = binding?.viewPager
                // A null binding falls to the else branch, which then does nothing because it
                // reads the same binding.
                if ((binding != null && viewpager?.currentItem == 2)) {
                    // On page 2 with at least one status, the top ad view is left as it is.
                    if (host.statusCount() == 0) {
                        (host.binding as? StatusMainFragmentBinding)?.root?.post(StatusMainRunnable(host, 0))
                    }
                } else {
                    (host.binding as? StatusMainFragmentBinding)?.adsViewTop?.let { c -> ViewUtils.show(c) }
                }
            }
            2 -> {
                (host.binding as? StatusMainFragmentBinding)?.adsViewTop?.let { c -> ViewUtils.hide(c) }
            }
            else -> {
                if (((host.binding as? StatusMainFragmentBinding)?.viewPager?.currentItem == 2)) {
                    if (host.statusCount() == 0) {
                        (host.binding as? StatusMainFragmentBinding)?.root?.post(StatusMainRunnable(host, 1))
                    }
                } else {
                    (host.binding as? StatusMainFragmentBinding)?.adsViewTop?.let { c -> ViewUtils.show(c) }
                }
            }
        }
    }
}
