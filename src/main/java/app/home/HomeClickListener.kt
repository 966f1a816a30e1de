/*
 * Handles clicks on the home screen, chosen by action id. Id 0 logs an analytics event and opens
 * the settings screen. Any other id clears the current selection.
 */
package app.home

import ads.AdHelper
import android.content.Intent
import android.view.View
import com.syneza.statussavermini.ui.activities.setting.SettingActivity
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import statussaver.statusdownloader.save.wa.status.storysaver.R

class HomeClickListener(private val fragment: HomeFragment, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when(actionId) {
            0 -> {
                fragment.mContext?.let { AdHelper.logEvent(it,"home_settings_icon_press") }
                // The layout direction is read so the enter animation slides in from the matching
                // side. The outgoing screen uses R.anim.nothing in both cases.
                val isRtl = fragment.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                val intent = Intent(fragment.requireContext(), SettingActivity::class.java)
                fragment.startActivity(intent)
                if (isRtl) {
                    fragment.activity?.overridePendingTransition(
                        R.anim.enter_screen_rtl,
                        R.anim.nothing
                    )
                } else {
                    fragment.activity?.overridePendingTransition(R.anim.enter_screen, R.anim.nothing)
                }
            }
            else -> {
                // This is the same call the deletion flow makes to clear the selection.
                fragment.updateSelectionUi(Pair(false, emptyList()))
            }
        }
    }

}
