// Stand-in for the dots indicator's pager wrapper (library code merged into PositionClickListener's
// dot-click case; not served): a = 0 wraps a ViewPager2 in c, else a ViewPager.
package dots

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

class PagerWrapper(@JvmField val a: Int, @JvmField val c: Any) {
    /** The page count. */
    fun a(): Int = if (a == 0) (c as ViewPager2).adapter?.itemCount ?: 0 else (c as ViewPager).adapter?.count ?: 0
}
