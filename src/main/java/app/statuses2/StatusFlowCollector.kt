package app.statuses2

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

/**
 * Joins jobs one at a time in arrival order; returns once the channel is closed and drained.
 */
suspend fun StatusFlowCollector(jobs: Channel<Job>) {
    // Waits for each job received from the channel in turn
    jobs.consumeEach { it.join() }
}
