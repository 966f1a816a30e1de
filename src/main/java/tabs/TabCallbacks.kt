/*
 * Links a TabLayout and a ViewPager2 both ways: pager scroll drives the tabs, and tab picks drive
 * the pager.
 */
package tabs

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

/** Moves the tab indicator with the pager and selects the tab of the page that settles. */
class TabLayoutOnPageChangeCallback(tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {
    /**
     * Weak, so this pager callback does not keep the tab layout alive.
     */
    private val tabLayoutRef = WeakReference(tabLayout)
    private var scrollState = ViewPager2.SCROLL_STATE_IDLE

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Selected-tab styling follows the scroll except while settling, and the indicator always
        // follows; for example, position 1 at offset 0.5 sits halfway to tab 2.
        tabLayoutRef.get()?.setScrollPosition(position, positionOffset, scrollState != ViewPager2.SCROLL_STATE_SETTLING, true)
    }

    override fun onPageSelected(position: Int) {
        val tabLayout = tabLayoutRef.get() ?: return
        // Skips pages that have no tab and a tab that is already selected, so no extra selection
        // events fire.
        if (tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
            tabLayout.selectTab(tabLayout.getTabAt(position))
        }
    }
}

/** Shows the page of the tab the user picks. */
class ViewPagerOnTabSelectedListener(private val viewPager: ViewPager2, private val smoothScroll: Boolean) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = viewPager.setCurrentItem(tab.position, smoothScroll)
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
