/*
 * Collects savedStatusState with collectLatest and forwards each list to submitStatusesList, which
 * switches to the main dispatcher itself.
 */
package app.status.ui2

import app.status.StatusesFragment
import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun StatusesFragment.collectStatusesState(viewModel: StatusViewModel): kotlin.Unit {
    viewModel.savedStatusState.collectLatest { statuses ->
        submitStatusesList(statuses)
    }
}
