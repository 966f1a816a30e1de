/*
 * Keeps a tab layout's tabs in step with a pager adapter by rebuilding them on every data change
 * notification.
 */
package observers

import androidx.recyclerview.widget.RecyclerView
import tabs.TabLayoutMediator

/** Rebuilds the mediator's tabs whenever the pager adapter's data changes. */
class MediatorAdapterObserver(private val mediator: TabLayoutMediator, private val kind: Int) :
    RecyclerView.AdapterDataObserver() {
    /**
     * Every callback ignores the range it reports and rebuilds all tabs, so even a one-item change
     * costs a full repopulate.
     */
    override fun onChanged() = mediator.populateTabs()
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = mediator.populateTabs()
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = mediator.populateTabs()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = mediator.populateTabs()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = mediator.populateTabs()
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = mediator.populateTabs()
}
