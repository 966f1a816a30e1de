package app.status.ui

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.home.BaseFragment
import app.status3.StatusAdapter
import app.ui.binding.MediaFragmentBinding
import app.util.AppUtils
import app.statuses.ViewUtils
import ads.AdHelper
import com.syneza.statussavermini.view.models.StatusViewModel
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Audio page. The StatusViewModel is scoped to the activity, so selection state set here is shared
 * with every fragment that uses activityViewModels().
 */
class AudioFragment : BaseFragment<MediaFragmentBinding>(MediaFragmentBinding::inflate){

    companion object{
         const val defaultPage = 0
    }

    val viewModel: StatusViewModel by activityViewModels()

    val selectedArrayList = ArrayList<Any>()

    // The name app.status.ui2's list functions use for the same list
    val selectedItems: ArrayList<Any> get() = selectedArrayList

    lateinit var adapter : StatusAdapter
        private set

    var needsReload = false
    var loadJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        if (context is MainActivity) {
            mainActivity = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any load held in loadJob when the view goes away, while the fragment itself may
        // stay alive.
        loadJob?.cancel()
    }

    override fun onViewCreated() {
        appContext?.let { AdHelper.logEvent(it, "whatsappBusiness_audios_screen_started") }
        binding?.headerView?.let {
            ViewUtils.hide(it)
        }

        AppUtils.initAudioScreen(this)
        adapter = StatusAdapter(callbacks.MultiCallback(this, 14))

        val recyclerView: RecyclerView? = binding?.recyclerView

        recyclerView?.adapter = adapter

        // Both coroutines run in the view's lifecycleScope, so they end when the view is destroyed
        // and start again with the next one.
        viewLifecycleOwner.lifecycleScope.launch(block = AudioModelObserver(this))
        viewLifecycleOwner.lifecycleScope.launch(block = AudioCollectCoroutine(this))
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // Leave selection mode when the page is hidden
        if (!menuVisible && needsReload) {
            viewModel.setSelectionState(Pair(false, emptyList<Any>()))
            updateAdapter(false)
        }
    }

    fun updateSelection(selected: Boolean) = updateAdapter(selected)

    /**
     * trigger true sets needsReload, publishes the current selection and turns selection mode on. trigger false only
     * clears needsReload; the caller clears the shared state. Before onViewCreated, the adapter
     * step is skipped.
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
