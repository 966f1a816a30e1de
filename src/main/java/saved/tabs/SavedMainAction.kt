/*
 * Runs one of several ad-slot reactions for SavedMainFragment, chosen by kind, so the fragment can
 * hand them to the ad manager as no-argument callbacks.
 */
package saved.tabs

import android.util.Log
import ads.AdHelper
import app.statuses.hide
import app.statuses.show

class SavedMainAction(
    private val host: SavedMainFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        host.apply {
            when (kind) {
                0 -> host.apply {
                Log.d("hello", "onAdRequestDenied: ")
                mContext?.let {
                    // kind 0 hides the slot for premium users or when there is no network;
                    // otherwise the slot is left as it was.
                    if (AdHelper.isPremium(it) || AdHelper.isNetworkConnected(it).not()
                    ) {
                        binding?.adsView?.hide()
                    }
                }
            }
                1 -> {
                    val i = binding?.viewPager?.currentItem
                    // On page 3 with no saved items, the hide is posted to the root view to run
                    // later. Page 3 with items leaves the slot untouched.
                    if (i == 3) {
                        if (getCurrentTabItemCount() == 0) {
                            binding?.root?.post(SavedMainPostTask(this, 0))
                        }
                    } else binding?.adsView?.show()
                }
                2 -> binding?.adsView?.hide()
                else -> {
                    val i = binding?.viewPager?.currentItem
                    if (i == 3) {
                        if (getCurrentTabItemCount() == 0) {
                            binding?.root?.post(SavedMainPostTask(this, 1))
                        }
                    } else binding?.adsView?.show()
                }
            }
        }
    }
}
