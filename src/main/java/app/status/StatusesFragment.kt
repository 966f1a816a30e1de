package app.status

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.home.BaseFragment
import app.status.ui2.collectStatusesState
import app.status3.StatusAdapter
import app.status3.selectAllStatuses
import app.status3.setupEmptyState
import app.ui.binding.MediaFragmentBinding
import com.google.firebase.crashlytics.internal.a_2
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.launch
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * Audios tab of the WhatsApp page (the view model's savedStatusState, shown by
 * app.status.ui2.updateAudioList).
 */
class StatusesFragment : BaseFragment<MediaFragmentBinding>(MediaFragmentBinding::inflate) {

    val viewModel: StatusViewModel by activityViewModels()

    val audioList = ArrayList<Any>()

    lateinit var adapter: StatusAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is MainActivity) mActivity = context
    }

    override fun onViewCreated() {
        setupEmptyState(R.string.no_audios_found, R.string.open_whatsapp, 21)
        adapter = StatusAdapter(a_2(this, 9))
        binding?.rvStatus?.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { collectStatusesState(viewModel) }
    }

    fun updateSelection(selected: Boolean) = selectAllStatuses(audioList, selected)
}
