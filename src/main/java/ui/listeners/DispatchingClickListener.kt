/*
 * Routes a view click to one action chosen by kind, casting target to the type that action needs:
 * player track-selection changes, a settings-row choice, text-field end-icon actions, activity
 * back or finish steps, and fragment buttons that call into their parent fragment. Kinds 12 to 21
 * act only when the parent fragment has the expected type and otherwise do nothing. Any kind above
 * 21 treats target as a no-argument function. Each branch casts without checking, so whoever
 * builds the listener must pair kind with the matching target type.
 */
package ui.listeners

import analytics.sendUaClick
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.media3.common.Player
import androidx.fragment.app.Fragment
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.syneza.statussavermini.ui.activities.DirectChatActivity
import com.syneza.statussavermini.ui.activities.LanguageActivity
import com.syneza.statussavermini.ui.activities.OverlayActivity
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import com.syneza.statussavermini.utils.TinyDB
import ui.listeners.SettingViewHolder
import ui.listeners.TrackSelectionAdapter
import saved.tabs.SavedMainFragment
import statussaver.statusdownloader.save.wa.status.storysaver.R
import app.status.ui.BusinessPagerFragment as W4BMainFragment
import app.status.HomePagerFragment as StatusMainFragment

class DispatchingClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) = when (kind) {
        0 -> {
            val tracks = (target as TrackSelectionAdapter).m
            val player = tracks.j0
            // The change is applied only when a player is set and reports command 29 as available;
            // otherwise the click does nothing and m stays open.
            if (player != null && (player as Player).isCommandAvailable(29)) {
                val parameters = (tracks.j0 as Player).trackSelectionParameters
                // Builds a copy of the current parameters with every override for track type 1
                // removed and that type enabled, then writes it back to the player.
                val builder = parameters.buildUpon()
                builder.clearOverridesOfType(1)
                builder.setTrackTypeDisabled(1, false)
                (tracks.j0 as Player).trackSelectionParameters = builder.build()
                // Stores the localized auto label at index 1 of h.j before m is dismissed.
                tracks.h.j[1] = tracks.resources.getString(R.string.exo_track_selection_auto)
                tracks.m.dismiss()
            }
            Unit
        }
        1 -> {
            val holder = target as SettingViewHolder
            // The adapter position picks the branch: 0 and 1 call e with i or k and the anchor B,
            // while any other value, including -1 (NO_POSITION), only dismisses m.
            val adapterPosition = holder.adapterPosition
            val controlView = holder.e
            val anchor = controlView.B
            if (adapterPosition == 0) {
                // The !! throws NullPointerException if B is null when row 0 or 1 is clicked.
                controlView.e(controlView.i, anchor!!)
            } else if (adapterPosition == 1) {
                controlView.e(controlView.k, anchor!!)
            } else {
                controlView.m.dismiss()
            }
            Unit
        }
        2 -> {
            val tracks = (target as TrackSelectionAdapter).m
            val player = tracks.j0
            if (player != null && (player as Player).isCommandAvailable(29)) {
                val parameters = (tracks.j0 as Player).trackSelectionParameters
                val builder = parameters.buildUpon()
                // Removes every override for track type 3 and sets the ignored text selection
                // flags to -3 in the same copy before it is written back.
                builder.clearOverridesOfType(3)
                builder.setIgnoredTextSelectionFlags(-3)
                (tracks.j0 as Player).trackSelectionParameters = builder.build()
                tracks.m.dismiss()
            }
            Unit
        }
        3 -> {
            MaxNativeAdView.b(target as MaxNativeAd, v)
            Unit
        }
        4 -> {
            val picker = target as datepicker.MaterialCalendar
            picker.e()
            // Reaching this point always fails with a NullPointerException.
            throw NullPointerException()
        }
        5 -> {
            val delegate = target as textfield.ClearTextEndIconDelegate
            val editText = delegate.i
            // With no edit text the click is ignored; otherwise the text is cleared and then q
            // runs.
            if (editText != null) {
                editText.text?.clear()
                delegate.q()
            }
            Unit
        }
        6 -> {
            (target as textfield.DropdownMenuEndIconDelegate).u()
            Unit
        }
        7 -> {
            val toggle = target as textfield.PasswordToggleEndIconDelegate
            if (toggle.f != null) {
                // The cursor is read before the transformation switch and put back afterwards, but
                // only when it is 0 or more, because selectionEnd is -1 when there is no
                // selection.
                val start = toggle.f!!.selectionEnd
                // Toggles the masking: a PasswordTransformationMethod is removed, and anything
                // else, null included, is replaced by the shared password instance.
                if (toggle.f != null && toggle.f!!.transformationMethod is PasswordTransformationMethod) {
                    toggle.f!!.transformationMethod = null
                } else {
                    toggle.f!!.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                if (start >= 0) {
                    toggle.f!!.setSelection(start)
                }
                toggle.q()
            }
            Unit
        }
        8 -> {
            (target as DirectChatActivity).apply {
                onBackPressed()
            }
            Unit
        }
        9 -> {
            (target as LanguageActivity).apply {
                // Coming from the splash, the choice is logged as language_done, LanguageKey is
                // stored as true in TinyDB and the next screen opens; otherwise the activity just
                // closes.
                if (fromSplash) {
                    sendUaClick(this, "language_done")
                    TinyDB(this).putBoolean("LanguageKey", true)
                    openNextScreen()
                } else {
                    finish()
                }
            }
            Unit
        }
        10 -> {
            (target as OverlayActivity).finish()
            Unit
        }
        11 -> {
            (target as StatusPreviewActivity).onBackPressed()
            Unit
        }
        12 -> {
            val fragment = target as Fragment
            // Kinds 12 to 15 share this body: openTutorial runs only when the parent is a
            // SavedMainFragment, and with no parent or another parent type the click is ignored.
            if (fragment.parentFragment is SavedMainFragment) {
                (fragment.parentFragment as SavedMainFragment).openTutorial()
            }
            Unit
        }
        13 -> {
            val fragment = target as Fragment
            if (fragment.parentFragment is SavedMainFragment) {
                (fragment.parentFragment as SavedMainFragment).openTutorial()
            }
            Unit
        }
        14 -> {
            val fragment = target as Fragment
            if (fragment.parentFragment is SavedMainFragment) {
                (fragment.parentFragment as SavedMainFragment).openTutorial()
            }
            Unit
        }
        15 -> {
            val fragment = target as Fragment
            if (fragment.parentFragment is SavedMainFragment) {
                (fragment.parentFragment as SavedMainFragment).openTutorial()
            }
            Unit
        }
        16 -> {
            val fragment = target as Fragment
            // Kinds 16, 19 and 20 share this body and call openWhatsappBusiness only under a
            // W4BMainFragment parent.
            if (fragment.parentFragment is W4BMainFragment) {
                (fragment.parentFragment as W4BMainFragment).openWhatsappBusiness()
            }
            Unit
        }
        17 -> {
            val fragment = target as Fragment
            // Kinds 17, 18 and 21 likewise call openWhatsapp only when the parent is a
            // StatusMainFragment.
            if (fragment.parentFragment is StatusMainFragment) {
                (fragment.parentFragment as StatusMainFragment).openWhatsapp()
            }
            Unit
        }
        18 -> {
            val fragment = target as Fragment
            if (fragment.parentFragment is StatusMainFragment) {
                (fragment.parentFragment as StatusMainFragment).openWhatsapp()
            }
            Unit
        }
        19 -> {
            val fragment = target as Fragment
            if (fragment.parentFragment is W4BMainFragment) {
                (fragment.parentFragment as W4BMainFragment).openWhatsappBusiness()
            }
            Unit
        }
        20 -> {
            val fragment = target as Fragment
            if (fragment.parentFragment is W4BMainFragment) {
                (fragment.parentFragment as W4BMainFragment).openWhatsappBusiness()
            }
            Unit
        }
        21 -> {
            val fragment = target as Fragment
            if (fragment.parentFragment is StatusMainFragment) {
                (fragment.parentFragment as StatusMainFragment).openWhatsapp()
            }
            Unit
        }
        else -> {
            // target must be a function with no arguments. It runs first, and then the snackbar held
            // in helpers.AppHelpers.updateSnackbar is dismissed, which is skipped when it is null.
            val onRestart = target as Function0<*>
            onRestart.invoke()
            helpers.AppHelpers.updateSnackbar?.dismiss()
            Unit
        }
    }
}
