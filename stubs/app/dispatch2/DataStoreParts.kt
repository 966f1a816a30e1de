// Stand-in for AndroidX DataStore's internal state and actor types merged into the app (internal in datastore-core, not public).
package app.dispatch2

import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What a store holds: nothing read yet, a value, a read failure, or closed for good. */
sealed class DataStoreState

object DataStoreInitial : DataStoreState()

class DataStoreValue<T>(val value: T) : DataStoreState()

class DataStoreFailure(val exception: Throwable) : DataStoreState()

class DataStoreClosed(val exception: Throwable) : DataStoreState()

/** A message to the store's actor. */
sealed class StoreAction

class ReadAction(val expected: DataStoreState?) : StoreAction()

class WriteAction<T>(val transform: suspend (T) -> T, val ack: CompletableDeferred<T>) : StoreAction()

open class Message<T>

class ActorMessage<T>(val ack: CompletableDeferred<T>) : Message<T>()

/** The store: its state and how it reads and writes. */
abstract class DataStoreImpl {
    abstract val stateFlow: StateFlow<DataStoreState>
    abstract suspend fun readState()
    abstract suspend fun write(action: WriteAction<*>)
}

/** One store's file and state; a file may back only one active store. */
class DataStoreRegistry(val produceFile: () -> File) {
    val file: File by lazy { produceFile() }
    val downstreamFlow = MutableStateFlow<DataStoreState>(DataStoreInitial)

    companion object {
        @JvmField val activeFiles = LinkedHashSet<String>()
        @JvmField val activeFilesLock = Any()
    }
}
