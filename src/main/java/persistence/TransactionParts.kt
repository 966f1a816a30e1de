package persistence

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import androidx.room.RoomDatabase

/** Marks a coroutine that already runs inside a transaction, with the dispatcher of its thread. */
class TransactionElement(val transactionDispatcher: CoroutineDispatcher) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<TransactionElement>
}

/**
 * The body of a transaction: runs [transform] (a function taking the continuation, as compiled
 * suspend code does) between begin and end, marked successful when it returns.
 */
class TransactionBlock(
    private val database: RoomDatabase,
    private val transform: (Any?) -> Any?,
    completion: Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        database.beginTransaction()
        try {
            val result = suspendCoroutineUninterceptedOrReturn<Any?> { transform(it) }
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }
}

