package app.status.ui

import androidx.lifecycle.lifecycleScope
import app.dispatch2.TimedFlow
import app.status.ui2.collectGifState
import app.statuses.SettingsDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The Business Audios tab: redraws on saved-list changes and fills itself from gifState. */
class AudioModelObserver(private val fragment: AudioFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val viewModel = fragment.viewModel
        fragment.observe(viewModel.savedMediaList) {
            fragment.adapter.notifyDataSetChanged()
        }
        fragment.loadJob = fragment.lifecycleScope.launch { fragment.collectGifState(viewModel) }
    }
}

/** Redraws the Business Audios tab when a download, the folder or its audio list changes. */
class AudioCollectCoroutine(private val fragment: AudioFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        TimedFlow(SettingsDataStore.changedKeys, 4).collectLatest {
            if (it == "download" || it == "directory" || it == "W4BAudio") fragment.adapter.notifyDataSetChanged()
        }
    }
}
