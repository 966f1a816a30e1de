/*
 * Drives the status pager's ad views, picking an action by the kind given at construction. Kinds 0
 * to 2 handle one-shot Boolean events from the view model: false is ignored, and after handling
 * the event is set back to false so it isn't handled twice. Kind 0 starts a native ad load and
 * passes further instances of this class and of AdVisibilityAction as its callbacks. Kind 3 shows
 * a message in a snackbar, and every other kind hides the top ad view.
 */
package app.status.ui

import android.content.Context
import android.util.Log
import ads.DefaultAdManager
import ads.AdPlacement
import ads.AdHelper
import app.statuses.ViewUtils
import app.ui.binding.StatusMainFragmentBinding
import adlayouts.AdLayouts
import com.google.android.material.snackbar.Snackbar

// Kinds 0 to 2 react to Boolean flags, the others to String messages.
class AdLoadCallback(
    private val owner: BusinessPagerFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // value must be a non-null Boolean here; null or another type throws.
                if (!(value as Boolean)) return
                owner.getViewModel().nativeAdRequest.setValue(false)
                // The flag is cleared before loading, so a later true event doesn't request a
                // second native ad.
                if (owner.shouldLoadNativeAd) {
                    owner.shouldLoadNativeAd = false
                    // Kind 5 reaches the else branch and hides the top ad view; AdVisibilityAction
                    // kind 2 hides it, and kind 3 shows it unless page 2 has no statuses.
                    DefaultAdManager.instance.loadNativeAd(
                        owner.viewLifecycleOwner,
                        AdPlacement.NATIVE_WB_TAB,
                        (owner.binding as? StatusMainFragmentBinding)?.adsViewTop,
                        AdLayouts.nativeAdLayout,
                        AdLoadCallback(owner, 5),
                        AdVisibilityAction(owner, 2),
                        AdVisibilityAction(owner, 3),
                    )
                }
            }
            1 -> {
                if (!(value as Boolean)) return
                owner.appContext?.let {
                    if (AdHelper.isPremiumUser(it)) {
                        (owner.binding as? StatusMainFragmentBinding)?.adsView?.let { b -> ViewUtils.hide(b) }
                        (owner.binding as? StatusMainFragmentBinding)?.adsViewTop?.let { c -> ViewUtils.hide(c) }
                    }
                }
                // The reset runs even when appContext is null or the user isn't premium.
                owner.getViewModel().premiumStateEvent.setValue(false)
            }
            2 -> {
                if (!(value as Boolean)) return
                if ((owner.binding as? StatusMainFragmentBinding)?.viewPager?.currentItem == 2) {
                    // With no statuses the top ad is hidden, and with one or more it is shown;
                    // premium users are left alone either way.
                    if (owner.statusCount() == 0) {
                        owner.appContext?.let {
                            if (!AdHelper.isPremiumUser(it)) {
                                (owner.binding as? StatusMainFragmentBinding)?.adsViewTop?.let { c -> ViewUtils.hide(c) }
                            }
                        }
                    } else {
                        owner.appContext?.let {
                            if (!AdHelper.isPremiumUser(it)) {
                                (owner.binding as? StatusMainFragmentBinding)?.adsViewTop?.let { c -> ViewUtils.show(c) }
                            }
                        }
                    }
                }
                owner.getViewModel().topAdVisibilityEvent.setValue(false)
            }
            3 -> {
                // Without a StatusMainFragmentBinding the message is dropped and not reset.
                val binding = owner.binding as? StatusMainFragmentBinding ?: return
                val errorMessage = value as String?
                if (!errorMessage.isNullOrBlank()) {
                    val snackbar = Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_SHORT)
                        .setAnchorView(binding.anchorSupportView)
                    ViewUtils.showSnackbar(snackbar, owner.activity as Context)
                    // The empty value clears the message, and the blank check above makes sure it
                    // never shows a snackbar.
                    BusinessPagerFragment.snackbarMessages().setValue("")
                }
            }
            4 -> {
                Log.d("hello", "onAdFailed: ")
                (owner.binding as? StatusMainFragmentBinding)?.adsViewTop?.let { c -> ViewUtils.hide(c) }
            }
            else -> {
                (owner.binding as? StatusMainFragmentBinding)?.adsViewTop?.let { c -> ViewUtils.hide(c) }
            }
        }
    }
}
