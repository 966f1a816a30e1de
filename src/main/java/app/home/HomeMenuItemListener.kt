/*
 * Handles toolbar menu clicks for the home fragment in two modes, chosen by action id. Id 0 serves
 * the selection toolbar: share, delete and select-all. These are guarded by the fragment's
 * hasPendingUpdate flag, and a delayed callback follows each accepted tap. Any other id serves the
 * main toolbar: direct chat, WhatsApp or WhatsApp Business chosen by the visible tab, and the
 * purchase dialog.
 */
package app.home

import ads.AdHelper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.syneza.statussavermini.ui.activities.DirectChatActivity
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import app.ui.binding.FragmentHomeBinding
import statussaver.statusdownloader.save.wa.status.storysaver.R

class HomeMenuItemListener(private val fragment: HomeFragment, private val actionId: Int) :
    Toolbar.OnMenuItemClickListener {


    override fun onMenuItemClick(item: MenuItem): Boolean {
        var bool = false


        when (actionId) {
            0 -> {
                // While the flag is set, further taps do nothing and the method returns false.
                if (!fragment.hasPendingUpdate) {
                    fragment.hasPendingUpdate = true
                    when (item.itemId) {
                        R.id.menu_share -> {
                            // Share runs HomeFragmentActions action 2 and delete runs action 1.
                            // Only share clears the selection right away.
                            HomeFragmentActions.runAction(fragment, 2)
                            fragment.updateSelectionUi(Pair(false, emptyList()))
                        }
                        R.id.menu_delete -> {
                            HomeFragmentActions.runAction(fragment, 1)
                        }
                        R.id.menu_check_all -> {
                            // Select-all works as a toggle, so when everything is already selected
                            // it clears the selection instead.
                            if (fragment.allSelected) {
                                fragment.updateSelectionUi(Pair(false, emptyList()))
                            } else {
                                fragment.propagateSelection(true)
                            }
                        }
                    }
                    // postDelayed returns true when the runnable was queued. In mode 0 the result
                    // therefore tells whether the 300 ms follow-up was scheduled, not which item
                    // was tapped.
                    bool = Handler(Looper.getMainLooper()).postDelayed(
                        { clearSelectionIfVisible(fragment) },
                        300
                    )
                }
            }else -> {

            if (item.itemId == R.id.menu_direct_chat) {
                fragment.mContext?.let { AdHelper.logEvent(it,"home_direct_chat_press") }
                (fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        DirectChatActivity::class.java
                    )
                ))

            } else if (item.itemId == R.id.menu_whatsapp) {
                val currentItem: Int? = (fragment.binding as FragmentHomeBinding?)?.viewPager?.currentItem
                // Tab 0 opens WhatsApp with argument 1. Any other tab, or a null binding or pager,
                // opens WhatsApp Business with argument 2.
                bool = if (currentItem == 0) {

                    true
                } else {
                    false
                }
                if (bool) {
                    fragment.mContext?.let { AdHelper.logEvent(it,"home_whatsapp_icon_press") }
                    fragment.openWhatsApp(1)
                } else {

                    fragment.mContext?.let { AdHelper.logEvent(it,"whatsappBusiness_icon_press") }
                    fragment.openWhatsApp(2)
                }
            } else if (item.itemId == R.id.menu_premium) {
                fragment.mContext?.let { AdHelper.logEvent(it,"home_premium_press") }

                    // Nothing happens when the context is not a MainActivity, or the dialog is
                    // missing or already showing.
                    val mainActivity = fragment.mContext as? MainActivity
                    val dialog = mainActivity?.inAppPurchaseDialog
                    if (dialog != null && !dialog.isShowing) {
                        dialog.show()
                    }


            } else {
                // Unrecognised items return false, so they are reported as not handled.
                return bool
            }
            // Reached only after one of the three known items, so the WhatsApp branch's value is
            // overwritten with true.
            bool = true
        }
        }

        return bool
    }


}
