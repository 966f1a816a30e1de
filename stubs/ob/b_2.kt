// Stand-in for the dots indicator's pager attacher (library code under a compiled name; not
// served so): i0 binds the indicator to a ViewPager2 through the served DotsIndicator.
package ob

import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class b_2(@JvmField val a: Int) {
    fun i0(indicator: DotsIndicator, pager: ViewPager2) = indicator.setViewPager2(pager)
}
