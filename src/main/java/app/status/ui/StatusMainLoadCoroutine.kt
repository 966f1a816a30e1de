package app.status.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StatusMainLoadCoroutine(private val host: ToastHost)
    : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(p1: CoroutineScope)
    {
        val viewModel = host.getViewModel()
        // The load is requested before collecting; collectLatest drops an older update's handling
        // when a newer one arrives.
        viewModel.loadNewStatuses("2")
        val flow = viewModel.statusUpdates
        val flowCollector = StatusMainLoadCoroutine2(host)
        flow.collectLatest(flowCollector)
    }

}
