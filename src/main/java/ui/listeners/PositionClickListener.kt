/*
 * Handles a click on a row or dot bound to a fixed position, with kind choosing the target: 0 a
 * playback speed adapter, 1 a language adapter, any other value a dots indicator. Each branch
 * casts target without checking, so kind and target type must agree.
 */
package ui.listeners

import adapters.LanguageAdapter
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.syneza.statussavermini.models.LanguageModel
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import ui.listeners.PlaybackSpeedAdapter
import ui.listeners.PlayerControls

class PositionClickListener(
    val position: Int,
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) = when (kind) {
        0 -> {
            val speedAdapter = target as PlaybackSpeedAdapter
            val selectedIndex = speedAdapter.k
            val controlView = speedAdapter.l
            // Clicking the already selected index only dismisses m; any other position first
            // passes j[position] to PlayerControls.b.
            if (position != selectedIndex) {
                PlayerControls.b(controlView, speedAdapter.j[position])
            }
            controlView.m.dismiss()
            Unit
        }
        1 -> {
            val adapter = target as LanguageAdapter
            adapter.selectedPosition = position
            // notifyDataSetChanged rebinds every row, so both the old and the new selection redraw
            // before the callback receives the language code.
            adapter.notifyDataSetChanged()
            val item = adapter.languages[position] as LanguageModel
            adapter.onLanguageSelected.invoke(item.languageCode)
            Unit
        }
        else -> {
            val indicator = target as DotsIndicator
            if (indicator.dotsClickable) {
                val pager = indicator.pager
                // The position must be below the wrapper's a(), taken as 0 when pager is null, so
                // with no pager nothing moves.
                if (position < (if (pager != null) (pager as dots.PagerWrapper).a() else 0)) {
                    val currentPager = indicator.pager!! as dots.PagerWrapper
                    val container = currentPager.c
                    // The wrapper's a field chooses how c is cast: 0 means ViewPager2, any other
                    // value ViewPager; both scroll smoothly.
                    when (currentPager.a) {
                        0 -> (container as ViewPager2).setCurrentItem(position, true)
                        else -> (container as ViewPager).setCurrentItem(position, true)
                    }
                }
            }
            Unit
        }
    }
}
