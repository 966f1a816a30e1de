package app.statuses

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The key events ("download", "directory", "WVideo", "W4BImage", ...) that tell the lists to
 * refresh. One bus under the names StatusEvents, FileEvents, PreferenceEvents.keyChanges and
 * SettingsDataStore.changedKeys. It replays the last key; "" stands first, so a collector that
 * drops one value sees only later keys.
 */
object AppEvents {
    private val flow = MutableSharedFlow<Any?>(replay = 1, extraBufferCapacity = 64).apply { tryEmit("") }
    val events: SharedFlow<Any?> get() = flow
    val keyChanges: SharedFlow<Any?> get() = flow
    val changedKeys: SharedFlow<Any?> get() = flow

    fun emit(key: String) {
        flow.tryEmit(key)
    }

    fun notifyChanged(key: String) = emit(key)

    fun changeDirectoryPath(key: String) = emit(key)

    fun send(key: String) = emit(key)
}

typealias StatusEvents = AppEvents

typealias PreferenceEvents = AppEvents

typealias SettingsDataStore = AppEvents
