/*
 * Handles LiveData values and ad-failure callbacks for SavedMainFragment, with kind picking the
 * branch. Kinds 0 to 3 react to the message events, sort order, rename result and toast message
 * observed in onViewCreated, and each flag branch resets its view model value once handled. Kinds
 * 4 and above hide the ad slot after a native ad fails.
 */
package saved.tabs

import android.content.Context
import android.util.Log
import ads.AdHelper
import ads.DefaultAdManager
import ads.AdPlacement
import app.statuses.hide
import app.statuses.show
import app.statuses.showStyled
import com.google.android.material.snackbar.Snackbar

class SavedMainCallback(
    private val host: SavedMainFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        host.apply {
            when (kind) {
                0 -> {
                    val message = arg as String?
                    val mBinding = binding
                    // A null, empty or whitespace-only message is ignored, as is any message that
                    // arrives while no binding exists.
                    if (mBinding != null && message != null && !message.isBlank()) {
                        val snackbar = Snackbar.make(mBinding.root, message, Snackbar.LENGTH_SHORT)
                        // Anchoring to anchorSupportView shows the snackbar above that view
                        // instead of at the bottom of the root.
                        snackbar.setAnchorView(mBinding.anchorSupportView)
                        snackbar.showStyled(activity as Context)
                        // Clearing the shared value keeps a later observer registration from
                        // showing the same message again.
                        SavedMainFragment.messageEvents.value = ""
                    }
                }
                1 -> {
                    val value = arg as Boolean
                    if (value) {
                        val i = binding?.viewPager?.currentItem
                        // Page 3 holds SavedAudioFragment; its item count decides whether
                        // non-premium users see the ad slot.
                        if (i == 3) {
                            if (getCurrentTabItemCount() == 0) {
                                mContext?.let {
                                    if (AdHelper.isPremium(it).not()) binding?.adsView?.hide()
                                }
                            } else {
                                mContext?.let {
                                    if (AdHelper.isPremium(it).not()) binding?.adsView?.show()
                                }
                            }
                        }
                    }
                    // Reset on every call, whether the value was true or false.
                    viewModel.sortOrder.value = false
                }
                2 -> {
                    val value = arg as Boolean
                    if (value) {
                        mContext?.let {
                            // kind 2 hides the slot only for premium users, and resets the rename
                            // result only when it was true.
                            if (AdHelper.isPremium(it)) binding?.adsView?.hide()
                        }
                        viewModel.renameResult.value = false
                    }
                }
                3 -> {
                    val value = arg as Boolean
                    if (value) {
                        viewModel.toastMessage.value = false
                        // The guard lets only the first true toastMessage load an ad; later ones
                        // just reset the flag.
                        if (shouldShowNativeAd) {
                            shouldShowNativeAd = false
                            DefaultAdManager.instance.loadNativeAd(
                                viewLifecycleOwner,
                                AdPlacement.NATIVE_SAVED_TAB,
                                binding?.adsView,
                                onAdFailed = SavedMainCallback(this, 5),
                                onAdRequestDenied = SavedMainAction(this, 2),
                                onAdLoaded = SavedMainAction(this, 3)
                            )
                        }
                    }
                }
                4 -> {
                    arg as String
                    Log.d("hello", "onAdFailed: ")
                    binding?.adsView?.hide()
                }
                else -> {
                    arg as String
                    binding?.adsView?.hide()
                }
            }
        }
    }
}
