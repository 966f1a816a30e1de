package tabs

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import callbacks.MultiCallback
import app.status.HomePagerFragment
import observers.MediatorAdapterObserver
import saved.tabs.SavedMainFragment
import statussaver.statusdownloader.save.wa.status.storysaver.R
import app.status.ui.BusinessPagerFragment

/**
 * Keeps a [TabLayout] and a [ViewPager2] in sync. One tab is created for every adapter item and
 * titled according to the fragment held by [tabConfigurator].
 */
class TabLayoutMediator(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    private val tabConfigurator: MultiCallback

) {
    /**
     * Guards attach() so a second call throws instead of registering duplicate callbacks and
     * observers.
     */
    private var attached = false
    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Link the [TabLayout] and the [ViewPager2] together. Must be called after [ViewPager2]
     * has an adapter set.
     */
    fun attach() {
        if (attached) {
            throw java.lang.IllegalStateException("TabLayoutMediator is already attached")
        }
        val pager = viewPager
        adapter = pager.adapter
                ?: throw java.lang.IllegalStateException(
                    "TabLayoutMediator attached before ViewPager2 has an adapter")
        // Set only after the adapter check passes, so an attach that threw can be retried.
        attached = true

        // Add our custom OnPageChangeCallback to the ViewPager
        val pageChangeCallback = TabLayoutOnPageChangeCallback(tabLayout)
        pager.registerOnPageChangeCallback(pageChangeCallback)
        val onTabSelectedListener = ViewPagerOnTabSelectedListener(pager, true)
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        // Observe the pager adapter for changes
        val adapterDataObserver = MediatorAdapterObserver(this,1 )
        adapter!!.registerAdapterDataObserver(adapterDataObserver)

        // Now update the scroll position to match the ViewPager's current item
        populateTabs()
        // Runs after populateTabs so the indicator is placed over tabs that already exist.
        tabLayout.setScrollPosition(pager.currentItem, 0f, true, true)
    }



    /**
     * Rebuilds all tabs from the current adapter, one per item, and then selects the tab
     * matching the ViewPager's current item.
     */
    fun  populateTabs() {
        // Clearing first keeps rebuilds from duplicating tabs; with no adapter the layout is left
        // empty.
        tabLayout.removeAllTabs()
        adapter?.let { adapter->
            val count = adapter!!.itemCount
            for (i in 0 until count) {
                val tab: TabLayout.Tab = tabLayout.newTab()
                // kind decides which type target is cast to; a target of another type throws
                // ClassCastException. Kind 12 titles four tabs, the others three; extra items get
                // untitled tabs.
                when(tabConfigurator.kind){
                    12 -> {
                        (tabConfigurator.target as SavedMainFragment).apply {
                            when(i){
                                0 -> tab.setText(getString(R.string.all))
                                1 -> tab.setText(getString(R.string.images))
                                2 -> tab.setText(getString(R.string.videos))
                                3 -> tab.setText(getString(R.string.audios))                           }
                        }
                    }
                    16 -> {
                        (tabConfigurator.target as BusinessPagerFragment).apply {
                            when(i){
                                0 -> tab.setText(getString(R.string.images))
                                1 -> tab.setText(getString(R.string.videos))
                                2 -> tab.setText(getString(R.string.audios))
                            }
                        }
                    }

                    else ->
                        (tabConfigurator.target as HomePagerFragment).apply {
                            when(i){
                                0 -> tab.setText(getString(R.string.images))
                                1 -> tab.setText(getString(R.string.videos))
                                2 -> tab.setText(getString(R.string.audios))
                            }
                        }


                }

                // Adding unselected avoids a selection per tab; one selection is made below.
                tabLayout.addTab(tab, false)

            }

            // Make sure we reflect the currently set ViewPager item
            if (count > 0) {
                val lastItem = tabLayout.tabCount - 1
                // Clamped to the last tab, e.g. currentItem 5 with 3 tabs selects tab 2.
                val currItem = Math.min(viewPager.currentItem, lastItem)
                // Skipping an unchanged selection avoids firing tab-selected listeners again.
                if (currItem != tabLayout.selectedTabPosition) {
                    tabLayout.selectTab(tabLayout.getTabAt(currItem), true)
                }
            }
        }

    }

}
