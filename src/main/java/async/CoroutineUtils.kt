/*
 * Exposes coroutine and Room calls as plain functions: launching a block in a scope, deduplicating
 * a flow, querying Room to a cursor, and running a block in another context.
 */
package async

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Coroutine and query helpers in the form their callers use. */
object CoroutineUtils {
    /** scope.launch(context) { block } (start and flags are the compiled defaults). */
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    /**
     * Drops each value that equals the one just before it.
     */
    fun distinctUntilChanged(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()

    /**
     * The false asks Room for the live cursor rather than an in-memory copy, and the null means no
     * cancellation signal.
     */
    fun queryCursor(database: RoomDatabase, query: SupportSQLiteQuery): Cursor = androidx.room.util.query(database, query, false, null)

    /**
     * The block gets the switched scope as its argument, and its result is returned here.
     */
    suspend fun runWithContext(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?): Any? =
        withContext(context) { block(this) }
}
