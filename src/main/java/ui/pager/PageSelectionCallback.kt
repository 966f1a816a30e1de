package ui.pager

import androidx.viewpager2.widget.ViewPager2
import saved.tabs.SavedMainFragment

/** Tells the saved page which tab is showing (kind 4), so it can place its ad. */
class PageSelectionCallback(private val target: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        (target as SavedMainFragment).onTabSelected(position)
    }
}
