/*
 * Reads and writes the Saved_Media table through a Room database. Inserts and deletes run inside
 * transactions, while the listing is a plain read sorted by date. The shared delete statements are
 * built once per DAO and reused by StatusTransactionCallable.
 */
package app.status.db

import adapters.InsertionAdapter
import async.CoroutineUtils
import com.syneza.statussavermini.models.StatusesModel
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.room.RoomDatabase
import persistence.TransactionBlock
import persistence.TransactionElement
import storage.TransactionRunnable
import app.support.CoroutineScopes
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import persistence.SqlQuery

class SavedMediaDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = InsertionAdapter(this, database, 7)

    @JvmField
    val deleteByNameStatement = SavedMediaDeleteStatement(database)

    init {
        // Built for its constructor only; the instance is not kept.
        SavedMediaDeleteStatement(database, 1)
    }

    /**
     * StatusTransactionCallable kind 0 binds a LIKE pattern into this statement. For example,
     * "%abc%" deletes every path that contains abc.
     */
    val deleteByPathStatement = SavedMediaDeleteStatement(database, 2)

    suspend fun insertStatus(status: StatusesModel): Any? {
        return CoroutineScopes.withTransaction(database, StatusWriter(this, status, 0))
    }

    /**
     * If this coroutine is already inside a Room transaction, its dispatcher is reused. The block
     * then joins that transaction instead of waiting for a second thread.
     */
    suspend fun deleteSavedMediaByNames(names: List<String>): Any? {
        val transform = StatusesTransform(this, names)
        val block = TransactionBlock(database, transform, null)
        val dispatcher = coroutineContext[TransactionElement.Key]?.transactionDispatcher
        if (dispatcher != null) {
            return CoroutineUtils.runWithContext(dispatcher, block)
        }
        // No transaction running yet: start one on the database's transaction executor.
        val context = coroutineContext
        return suspendCancellableCoroutine<Any?> { continuation ->
            try {
                database.transactionExecutor.execute(
                    TransactionRunnable(context, continuation, database, block)
                )
            } catch (e: RejectedExecutionException) {
                // If the executor refuses the task, the coroutine is cancelled with
                // IllegalStateException, which keeps the rejection as its cause.
                continuation.cancel(
                    IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                )
            }
        }
    }

    /** Every Saved_Media row, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSavedMedia(): List<StatusesModel> {
        val statement = SqlQuery.acquire(0, "SELECT * FROM Saved_Media ORDER BY date DESC")
        return CoroutinesRoom.execute(database, false, CancellationSignal(), StatusesQuery(this, statement, 2)) as List<StatusesModel>
    }

    /** Deletes the rows of the given models (by name). */
    suspend fun deleteSavedMedia(models: List<StatusesModel>): Any? = deleteSavedMediaByNames(models.map { it.name })

    /** Deletes the rows whose path matches the given LIKE pattern. */
    suspend fun deleteSavedStatus(path: String): Any? =
        CoroutineScopes.withTransaction(database, StatusTransactionCallable(0, this, path))
}
