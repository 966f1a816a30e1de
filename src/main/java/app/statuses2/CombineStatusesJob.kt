/*
 * Collects the flow from statusesSource. EnableStatusFlags runs before its first value,
 * ClearStatusFlags with 0 runs when it ends by completion, error or cancellation, and each value
 * goes to SplitStatusesPrimary.
 */
package app.statuses2

import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun CombineStatusesJob(statusesSource: suspend () -> Flow<Any?>,  viewModel: StatusViewModel){
    val statuses = statusesSource()
    val startAction = EnableStatusFlags(viewModel)
    val startedFlow =   statuses.onStart(startAction)
    val completionAction = ClearStatusFlags(viewModel, 0)
    val trackedFlow = startedFlow.onCompletion(completionAction)
    val collector = SplitStatusesPrimary(viewModel)
    // Suspends until the flow ends, and newer values cancel unfinished handling of older ones.
    trackedFlow.collectLatest(collector)
}
