/*
 * Receives the result of saving one status in a batch. A successful save removes the status from
 * the view model. Every result, saved or not, then advances the shared counter on the main thread,
 * so failed saves still let the batch finish.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveResultLambda(
    private val fragment: HomeFragment,
    private val status: StatusesModel,
    private val counter: Ref.IntRef,
    private val statusList: List<StatusesModel>,
    private val onDone: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        if (saved) {
            fragment.viewModel.deleteStatus(status)
        }

        fragment.lifecycleScope.launch(Dispatchers.Main) {
            CountStatusesCoroutine(counter, statusList, fragment, onDone).run()
        }
    }
}
