/*
 * Shows the images tab as a list backed by StatusAdapter and manages its selection mode. onAttach
 * keeps the context, then onViewCreated builds the adapter and starts two coroutines: one observes
 * the shared status list and launches the loader, and the other refreshes the list when settings
 * change. Selection changes go through updateAdapter, which updates the adapter and publishes the
 * selection to the activity-scoped view model.
 */
package app.status.ui

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ads.AdHelper
import app.home.BaseFragment
import app.status3.StatusAdapter
import app.ui.binding.MediaFragmentBinding
import app.util.AppUtils
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList

class ImagesFragment: BaseFragment<MediaFragmentBinding>(MediaFragmentBinding::inflate){

    companion object{
        const val defaultPage = 0
    }

    /**
     * Scoped to the activity, so the tabs and the pager share one selection state.
     */
    val viewModel: StatusViewModel by activityViewModels()

    val selectedArrayList = ArrayList<Any>()

    /**
     * True while selection mode is on, so a repeated hide doesn't reset the selection again.
     */
    var needsReload = false
    /**
     * Set by ImagesModelObserver.
     */
    var loadJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        if (context is MainActivity) {
            mainActivity = context
        }
    }

    /** The list the tab shows (DispatchLambda's list observers fill it). */
    val items = ArrayList<Any>()

    lateinit var adapter : StatusAdapter
        private set

    /**
     * Lets AdapterRefreshCoroutine skip a refresh before onViewCreated has assigned the adapter.
     */
    fun adapterReady(): Boolean = ::adapter.isInitialized

    override fun onDestroyView() {
        super.onDestroyView()
        // The loader runs in the fragment's own lifecycleScope, not the view's, so without this
        // cancel it keeps running after the view is gone.
        loadJob?.cancel()
    }

    override fun onViewCreated() {
        appContext?.let { AdHelper.logEvent(it, "whatsappBusiness_images_screen_started") }
        AppUtils.initImagesScreen(this)

        // Assigned before the coroutines start, because ImagesModelObserver's observer reads it.
        adapter = StatusAdapter(callbacks.MultiCallback(this, 15))

        val recyclerView: RecyclerView? = binding?.recyclerView

        recyclerView?.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch(block = ImagesModelObserver(this))
        // Runs in the view's lifecycleScope and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = ImagesCollectCoroutine(this))
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // Leave selection mode when the page is hidden
        if (!menuVisible && needsReload) {
            // The shared state is cleared here because updateAdapter(false) doesn't touch the view
            // model.
            viewModel.setSelectionState(Pair(false, emptyList<Any>()))
            updateAdapter(false)
        }
    }

    fun updateSelection(selected: Boolean) = updateAdapter(selected)

    /**
     * true sets needsReload, publishes the selection and turns selection mode on. false only clears needsReload, and
     * the caller resets the shared state.
     */
    fun updateAdapter(trigger: Boolean) {
        if (::adapter.isInitialized) {
            adapter.updateSelection(selectedArrayList, trigger)
        }
        if (!trigger) {
            needsReload = false
        }
        else {
            needsReload = true
            viewModel.setSelectionState(Pair(true, selectedArrayList))
        }
    }


}
