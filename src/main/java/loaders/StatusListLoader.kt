package loaders

import app.status.ui.ImagesFragment
import app.status3.showStatusList
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.CoroutineScope

/** Fills the Business Images tab from the view model's imageState, for as long as it runs. */
class StatusListLoader(private val viewModel: StatusViewModel, private val fragment: ImagesFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.imageState.collect { fragment.showStatusList(fragment.selectedArrayList, it as List<*>?) }
    }
}
