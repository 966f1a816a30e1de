package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts the status event jobs. */
object CoroutineUtils {
    /** A job that starts when joined: the action channel runs them one at a time, in order. */
    fun launchJob(scope: CoroutineScope, io: CoroutineContext, request: Int, command: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(io, CoroutineStart.LAZY, command)

    /** A job that starts at once. */
    fun launchTask(scope: CoroutineScope, io: CoroutineContext, request: Int, command: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launch(io, block = command)
}
