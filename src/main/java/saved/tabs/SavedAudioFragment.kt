package saved.tabs

import android.content.Context
import androidx.fragment.app.activityViewModels
import app.home.BaseFragment
import app.status3.StatusAdapter
import app.status3.selectAllStatuses
import app.status3.setupEmptyState
import app.status3.showStatusList
import app.ui.binding.MediaFragmentBinding
import com.google.firebase.crashlytics.internal.a_2
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.view.models.StatusViewModel
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** Saved audios (the Audios tab) of the saved page, from the Saved_Media rows (the view model's newStatusList). */
class SavedAudioFragment : BaseFragment<MediaFragmentBinding>(MediaFragmentBinding::inflate, 3) {

    val viewModel: StatusViewModel by activityViewModels()

    val savedItems = ArrayList<Any>()

    lateinit var adapter: StatusAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is MainActivity) mActivity = context
    }

    override fun onViewCreated() {
        setupEmptyState(R.string.no_saved_statuses, R.string.how_to_use, 15)
        adapter = StatusAdapter(a_2(this, 15))
        adapter.selectionMode = true
        binding?.rvStatus?.adapter = adapter
        observe(viewModel.newStatusList) { showStatusList(savedItems, it as List<*>?) }
    }

    fun updateSelection(selected: Boolean) = selectAllStatuses(savedItems, selected)
}
