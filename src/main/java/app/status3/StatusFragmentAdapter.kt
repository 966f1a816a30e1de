/*
 * Backs a ViewPager2 with a fixed list of fragment instances. Page IDs are taken from each
 * fragment's hash code, so the pager can match pages to fragments.
 */
package app.status3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import ui.base.BasePreviewFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class StatusFragmentAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<BasePreviewFragment<*>>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Returns the existing instance at that position rather than building a new fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    /**
     * An out-of-range position is caught and gives ID 0.
     */
    override fun getItemId(position: Int): Long {
        return try {
            fragments[position].hashCode().toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Reports an ID as present when any fragment's hash code matches it. If the check itself
     * throws, the result is true.
     */
    override fun containsItem(itemId: Long): Boolean {
        return try {
            fragments.map { it.hashCode().toLong() }.contains(itemId)
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }
}
