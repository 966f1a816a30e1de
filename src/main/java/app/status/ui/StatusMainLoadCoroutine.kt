/*
 * Asks the view model to load new statuses, then collects its status updates into ModelLoadBlock
 * for the host fragment.
 */
package app.status.ui

import app.status.ModelLoadBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StatusMainLoadCoroutine(private val host: BusinessPagerFragment)
    : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(p1: CoroutineScope)
    {
        val viewModel = host.getViewModel()
        viewModel.loadNewStatuses("2")
        val flow = viewModel.statusUpdates
        val flowCollector = ModelLoadBlock(host)
        // collectLatest cancels a running ModelLoadBlock when a newer update arrives.
        flow.collectLatest(flowCollector)
    }

}
