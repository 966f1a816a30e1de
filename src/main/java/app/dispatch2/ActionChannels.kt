package app.dispatch2

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/** Queues a job on a view model's action channel (StatusFlowCollector joins them in order). */
fun Channel<Any?>.addJob(job: Job) {
    trySend(job)
}
