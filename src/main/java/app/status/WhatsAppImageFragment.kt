package app.status

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.home.BaseFragment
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

/** Images tab of the WhatsApp page (the view model's recentMediaState). */
class WhatsAppImageFragment : BaseFragment<MediaFragmentBinding>(MediaFragmentBinding::inflate) {

    val viewModel: StatusViewModel by activityViewModels()

    val items = ArrayList<Any>()

    lateinit var adapter: StatusAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is MainActivity) mActivity = context
    }

    override fun onViewCreated() {
        setupEmptyState(R.string.no_images_found, R.string.open_whatsapp, 17)
        adapter = StatusAdapter(a_2(this, 10))
        binding?.rvStatus?.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recentMediaState.collect { showStatusList(items, it as List<*>?) }
        }
    }

    fun updateSelection(selected: Boolean) = selectAllStatuses(items, selected)
}
