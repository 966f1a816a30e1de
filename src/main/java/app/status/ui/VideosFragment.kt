package app.status.ui

import androidx.lifecycle.lifecycleScope
import app.status.ui2.collectForMsgVideoList
import app.status3.StatusListFragment
import app.status3.showStatusList
import kotlinx.coroutines.launch
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** Videos tab of the Business page (the view model's videoState). */
class VideosFragment : StatusListFragment(R.string.no_videos_found, R.string.open_whatsapp_business, 19, 13) {

    override fun loadStatuses() {
        viewLifecycleOwner.lifecycleScope.launch { collectForMsgVideoList(viewModel) }
    }

    fun showVideos(list: Any?) = showStatusList(items, list as List<*>?)
}

/** The name app.status.ui2's video collector gives this page. */
typealias StatusFragment = VideosFragment
