package app.status

import androidx.lifecycle.lifecycleScope
import app.status.ui2.collectStatusesState
import app.status3.StatusListFragment
import kotlinx.coroutines.launch
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * Audios tab of the WhatsApp page (the view model's savedStatusState, shown by
 * app.status.ui2.updateAudioList).
 */
class StatusesFragment : StatusListFragment(R.string.no_audios_found, R.string.open_whatsapp, 21, 9) {

    val audioList: ArrayList<Any> get() = items

    override fun loadStatuses() {
        viewLifecycleOwner.lifecycleScope.launch { collectStatusesState(viewModel) }
    }
}
