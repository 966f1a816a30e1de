/*
 * Handles home-fragment callbacks picked by type. Type 0 forwards a selection Pair to
 * updateSelectionUi, and type 1 hides the permission menu item and passes true to three view-model
 * fields. Any other type runs the back-press logic with the OnBackPressedCallback it receives. A
 * back press first leaves selection mode and then returns to the first page. On the first page it
 * either raises the rate-us prompt or needs a second press within two seconds to exit, timed
 * through fragment.lastUpdateTime.
 */
package app.home

import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import com.syneza.statussavermini.utils.TinyDB
import ads.AdHelper
import statussaver.statusdownloader.save.wa.status.storysaver.R

class HomeFragmentCallback(private val type: Int, private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The cast checks only the Pair type, so a non-Pair throws here, while wrong
                // contents fail later where they are used.
                p1 as Pair<Boolean, List<StatusesModel>>
                fragment.updateSelectionUi(p1)
            }
            1 -> {
                p1 as Boolean
                // The safe call hides nothing if the menu item is not set yet.
                fragment.permissionItem?.isVisible = false
                fragment.viewModel.refreshStatuses.h(true)
                fragment.viewModel.refreshBusinessStatuses.h(true)
                fragment.viewModel.refreshSavedStatuses.h(true)
            }
            else -> {
                // Any other value, including null, throws ClassCastException here.
                p1 as OnBackPressedCallback
                fragment.binding?.let { binding ->
                    if (binding.toolbarSelection.visibility == View.VISIBLE)
                        fragment.updateSelectionUi(
                            Pair(
                                false, emptyList()
                            )
                        )
                    else {
                        val currentFragment = binding.viewPager.currentItem
                        if (currentFragment == 0) {
                            // While rateUs is not stored as true in TinyDB, back presses go to
                            // showRateUs instead of the exit check, and mContext must not be null
                            // here.
                            if (!TinyDB.getInstance(fragment.mContext!!).getBoolean("rateUs")) {
                                fragment.viewModel.showRateUs.h(true)

                            } else {
                                if (fragment.mContext != null)
                                    AdHelper.logEvent(
                                        fragment.mContext!!,
                                        "double_tap_exit"
                                    )

                                // A second back press within two seconds leaves the app
                                if (fragment.lastUpdateTime + 2000 > System.currentTimeMillis()) {
                                    // Disabling this callback first lets the dispatcher pass the
                                    // press on to the next handler instead of coming back here.
                                    p1.isEnabled = false
                                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                                } else
                                    Toast.makeText(
                                        fragment.context,
                                        fragment.getString(R.string.exit_app_txt),
                                        Toast.LENGTH_SHORT
                                    ).show()

                                // Every press refreshes the timestamp. Presses at 0 ms and 1500 ms
                                // exit, since 0 + 2000 > 1500, while presses at 0 ms and 2500 ms
                                // only show the toast again and start a new window at 2500.
                                fragment.lastUpdateTime = System.currentTimeMillis()
                            }
                        } else {
                            // Keeps the bottom navigation and the pager together on the first
                            // page.
                            binding.navView.selectedItemId = R.id.menu_whatsapp
                            binding.viewPager.setCurrentItem(0)
                        }
                    }
                } ?: kotlin.run {
                    // Runs when binding is null and repeats the logic above through safe calls on
                    // binding.
                    if (fragment.binding?.viewPager?.currentItem == 0) {
                        if (!TinyDB.getInstance(fragment.mContext!!).getBoolean("rateUs")) {
                            fragment.viewModel.showRateUs.h(true)

                        } else {
                            if (fragment.mContext != null)
                                AdHelper.logEvent(
                                    fragment.mContext!!,
                                    "double_tap_exit"
                                )

                            if (fragment.lastUpdateTime + 2000 > System.currentTimeMillis()) {
                                p1.isEnabled = false
                                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                            } else
                                Toast.makeText(
                                    fragment.context,
                                    fragment.getString(R.string.exit_app_txt),
                                    Toast.LENGTH_SHORT
                                ).show()

                            fragment.lastUpdateTime = System.currentTimeMillis()
                        }
                    } else {
                        fragment.binding?.navView?.selectedItemId = R.id.menu_whatsapp
                        fragment.binding?.viewPager?.setCurrentItem(0)
                    }
                }
            }
        }
    }
}
