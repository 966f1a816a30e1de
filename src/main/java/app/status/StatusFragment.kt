/*
 * Fragment for the video status tab that logs a screen event, sets up the empty state, binds a
 * StatusAdapter to the list and observes StatusViewModel. The view model comes from the activity's
 * store, so it is shared by fragments of the same activity. Event bus and app event streams redraw
 * the adapter. Selection mode is tracked in isSelected and pushed to the view model's filter, and
 * it is dropped when the fragment's menu becomes invisible.
 */
package app.status

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.status3.StatusAdapter
import app.status3.setupEmptyState
import statussaver.statusdownloader.save.wa.status.storysaver.R
import app.status.ui2.StatusVideoCollector
import app.home.BaseFragment
import app.statuses.AppEvents
import app.statuses.EventBus
import app.ui.binding.MediaFragmentBinding
import ads.AdHelper
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class StatusFragment : BaseFragment<MediaFragmentBinding>(MediaFragmentBinding::inflate) {
    lateinit var adapter: StatusAdapter
    /** The list the tab shows (DispatchLambda's list observers fill it). */
    val items = ArrayList<Any>()
    /**
     * Scoped to the hosting activity, not this fragment, so its state outlives this fragment's
     * view.
     */
    val viewModelProvider = ViewModelLazy(
        viewModelClass = StatusViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )
    val viewModel: StatusViewModel get() = viewModelProvider.value

    /**
     * This same list object is handed to the adapter and, when selection is enabled, to
     * setFilterType.
     */
    val selectedImagesVideos: ArrayList<Any> = arrayListOf()
    /**
     * Holds the collector started in observeData so it can be stopped when the view is destroyed.
     */
    var job: Job? = null

    var isSelected = false

    companion object {
        const val defaultFlagValue = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is MainActivity) mActivity = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The job runs in the fragment's lifecycleScope, which outlives the view, so without this
        // cancel it would keep collecting after the view is gone.
        job?.cancel()
    }

    override fun onViewCreated() {
        mContext?.let { AdHelper.logFirebaseEvent(it,"whatsapp_videos_screen_started") }
        setupEmptyState(R.string.no_videos_found, R.string.open_whatsapp, 18)
        // Registered before the adapter is assigned, which is why its handler checks
        // isInitialized.
        registerEventBus()
        adapter = StatusAdapter(VideoCallback(this, callbackKind = 21))
        (binding as MediaFragmentBinding?)?.rvStatus?.adapter = adapter
        observeData()
        collectDirectory()
    }

    // A status added to or removed from the folders redraws the list.
    private fun registerEventBus() {
        viewLifecycleOwner.lifecycleScope.launch {
            EventBus.events.collect { if (::adapter.isInitialized) adapter.notifyDataSetChanged() }
        }
    }

    private fun observeData() {
        // Runs in the fragment's scope, so each new view adds another observer and collector.
        lifecycleScope.launch {
            val model = viewModel
            observe(model.videoStatuses, GalleryObserver(this@StatusFragment))
            job = lifecycleScope.launch(block = StatusVideoCollector(model, this@StatusFragment))
        }
    }

    // Refreshes the list when app-wide events about downloads or the status directory arrive.
    private fun collectDirectory() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A newer event cancels a handler still running for the previous one, and strings
            // other than the three below are ignored.
            AppEvents.events.filterIsInstance<String>().collectLatest { flow ->
                if (flow == "download") {
                    if (::adapter.isInitialized) adapter.notifyDataSetChanged()
                } else if (flow == "directory") {
                    // No isInitialized check is needed, because onViewCreated assigns the adapter
                    // before calling collectDirectory.
                    adapter.notifyDataSetChanged()
                } else if (flow == "WVideo") {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Leaving the tab while in selection mode first resets the filter to empty, then clears
        // the flag without pushing a new filter.
        if (!menuVisible and isSelected) {
            viewModel.setFilterType(Pair(false, listOf()))
            updateSelection(false)
        }
    }


    /**
     * true sets the flag and pushes the current selection as the filter. false only clears the flag and leaves the
     * filter for the caller to reset.
     */
    fun updateSelection(enable: Boolean) {
        Log.d("taggy", "handleSelection: video")
        // The adapter is told even when the flag already has the requested value.
        if (::adapter.isInitialized) adapter.handleSelection(selectedImagesVideos, enable)
        if (!enable) {
            isSelected = false
        } else {
            isSelected = true
            viewModel.setFilterType(Pair(true, selectedImagesVideos))
        }
    }
}
