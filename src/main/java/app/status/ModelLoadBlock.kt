package app.status

import app.status3.StatusFragmentAdapter
import app.status3.statusAdapter
import app.ui.binding.StatusMainFragmentBinding
import ui.base.BasePreviewFragment

/** A new list of new statuses arrived for a home pager: its tabs redraw their NEW badges. */
class ModelLoadBlock(private val pager: BasePreviewFragment<*>) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val pages = (pager.binding as? StatusMainFragmentBinding)?.viewPager?.adapter as? StatusFragmentAdapter ?: return
        for (i in 0 until pages.itemCount) {
            (pages.getFragment(i) as BasePreviewFragment<*>).statusAdapter?.notifyDataSetChanged()
        }
    }
}
