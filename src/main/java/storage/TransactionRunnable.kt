/*
 * Runs a suspending block to completion on this runnable's thread and passes the outcome to a
 * waiting coroutine.
 */
package storage

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import androidx.room.RoomDatabase

/** Runs a transaction [block] on the database's transaction thread and resumes [continuation] with its result. */
class TransactionRunnable(
    private val context: CoroutineContext,
    private val continuation: CancellableContinuation<Any?>,
    private val database: RoomDatabase,
    private val block: suspend (CoroutineScope) -> Any?
) : Runnable {
    override fun run() {
        try {
            // Removing the interceptor keeps runBlocking on its own loop on this thread, while
            // other context elements carry over.
            continuation.resume(runBlocking(context.minusKey(ContinuationInterceptor)) { block(this) })
        } catch (e: Throwable) {
            // A failure cancels the continuation with that cause instead of resuming it.
            continuation.cancel(e)
        }
    }
}
