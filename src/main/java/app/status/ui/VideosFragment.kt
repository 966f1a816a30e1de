package app.status.ui

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.home.BaseFragment
import app.status.ui2.collectForMsgVideoList
import app.status3.StatusAdapter
import app.status3.selectAllStatuses
import app.status3.setupEmptyState
import app.status3.showStatusList
import app.ui.binding.MediaFragmentBinding
import com.google.firebase.crashlytics.internal.a_2
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.launch
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** Videos tab of the Business page (the view model's videoState). */
class VideosFragment : BaseFragment<MediaFragmentBinding>(MediaFragmentBinding::inflate) {

    val viewModel: StatusViewModel by activityViewModels()

    val items = ArrayList<Any>()

    lateinit var adapter: StatusAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        if (context is MainActivity) mainActivity = context
    }

    override fun onViewCreated() {
        setupEmptyState(R.string.no_videos_found, R.string.open_whatsapp_business, 19)
        adapter = StatusAdapter(a_2(this, 13))
        binding?.rvStatus?.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { collectForMsgVideoList(viewModel) }
    }

    fun showVideos(list: Any?) = showStatusList(items, list as List<*>?)

    fun updateSelection(selected: Boolean) = selectAllStatuses(items, selected)
}

/** The name app.status.ui2's video collector gives this page. */
typealias StatusFragment = VideosFragment
