/*
 * Collects the flow built by statusesSource. EnableStatusFlagsAlt runs before its first value,
 * ClearStatusFlags with 1 runs once collection ends, and each value goes to
 * SplitStatusesSecondary.
 */
package app.statuses2

import com.syneza.statussavermini.view.models.StatusViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun CombineSavedStatusesJob(statusesSource: suspend () -> Flow<Any?>,
                                    viewModel: StatusViewModel){
    val statuses = statusesSource()
    val startAction = EnableStatusFlagsAlt(viewModel)
    val startedFlow =   statuses.onStart(startAction)
    val completionAction = ClearStatusFlags(viewModel, 1)
    val trackedFlow = startedFlow.onCompletion(completionAction)
    val collector = SplitStatusesSecondary(viewModel)
    // A newer value cancels the collector's unfinished work on the previous one, and this call
    // suspends until the flow ends.
    trackedFlow.collectLatest(collector)
}
