/*
 * Shows the view model's saved images in a selectable list and keeps that list's selection in step
 * with the shared StatusViewModel. onViewCreated builds the adapter in selection mode, attaches
 * it, and starts observing imageList, which refills savedItems. refreshItems is the one path that
 * selects or clears every item. When it selects, it sets forceRefresh, and setMenuVisibility uses
 * that flag to publish an empty selection and clear the items once the tab is hidden.
 */
package saved.tabs

import android.content.Context
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.home.BaseFragment
import app.status3.StatusAdapter
import app.status3.showStatusList
import app.statuses.hide
import app.statuses.show
import app.ui.binding.MediaFragmentBinding
import ads.AdHelper
import callbacks.MultiCallback
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.launch
import ui.listeners.DispatchingClickListener
import java.util.ArrayList

class SavedImagesFragment : BaseFragment<MediaFragmentBinding>(MediaFragmentBinding::inflate, 3) {
    lateinit var adapter: StatusAdapter

    val viewModel: StatusViewModel by activityViewModels()
    /**
     * Backing list that showStatusList refills on each imageList change; refreshItems hands this
     * same list to the adapter and to the view model.
     */
    private val savedItems: ArrayList<Any> = ArrayList()
    /**
     * True only while a select-all made by refreshItems(true) is in effect.
     */
    private var forceRefresh = false

    companion object {
        const val tabIndex = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is MainActivity) {
            mActivity = context
        }
    }

    override fun onViewCreated() {
        Log.d("hello", "SavedImagesFragment: ")
        mContext?.let {
            AdHelper.trackEvent(it, "saved_images_screen_started")
        }
        binding?.rvStatus?.show()
        binding?.loader?.hide()
        adapter = StatusAdapter(MultiCallback(this, 11))
        adapter.selectionMode = true
        binding?.rvStatus?.adapter = adapter
        lifecycleScope.launch { loadImages() }
        binding?.emptyDataLayout?.actionButton?.setOnClickListener(
            DispatchingClickListener(this, 14))
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Example: if the tab is hidden (menuVisible false) after a select-all (forceRefresh
        // true), the shared selection is cleared. If it is hidden with no select-all, nothing
        // happens.
        if (menuVisible.not() and forceRefresh) {
            viewModel.updateSelection(Pair(false, emptyList()))
            refreshItems(false)
        }
    }

    /**
     * With show true, selects every saved item, sets forceRefresh (so hiding the tab clears the
     * selection) and publishes (true, savedItems). With false, deselects and clears forceRefresh.
     */
    fun refreshItems(show: Boolean) {
        // The guard lets refreshItems run before onViewCreated has built the adapter; the flag and
        // the view model are still updated in that case.
        if (::adapter.isInitialized)
            adapter.selectAll(savedItems,show)
        if (show.not()) forceRefresh = false
        else {
            forceRefresh = true
            viewModel.updateSelection(Pair(true, savedItems))
        }
    }

    fun updateSelection(selected: Boolean) = refreshItems(selected)

    /** Saved images (the view model's imageList), newest first. */
    private fun loadImages() = observe(viewModel.imageList) { showStatusList(savedItems, it as List<*>?) }

}
