/*
 * Wraps a CoroutineContext as a CoroutineScope that is also AutoCloseable; close cancels the Job
 * in that context, if it holds one.
 */
package app.coroutine

import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Cancels the backing [CoroutineContext] on [close].
 */
class ScopeCloser(
    val context: CoroutineContext
) : AutoCloseable, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        context.cancel(null)
    }

}
