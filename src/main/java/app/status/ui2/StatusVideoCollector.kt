package app.status.ui2

import app.status.StatusFragment
import app.status3.showStatusList
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.CoroutineScope

/** Fills the WhatsApp Videos tab from the view model's newStatusState, for as long as it runs. */
class StatusVideoCollector(private val model: StatusViewModel, private val fragment: StatusFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        model.newStatusState.collect { fragment.showStatusList(fragment.selectedImagesVideos, it as List<*>?) }
    }
}
