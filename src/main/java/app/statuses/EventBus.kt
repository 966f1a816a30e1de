package app.statuses

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The status events: published as Pair(StatusesModel, tag), collected as Triple(time, model, tag), tag WAUpdate, W4BUpdate, WADelete, W4BDelete
 * or directory. The observers publish; the home screen collects them through
 * dispatch2/StatusEventCollector. Also called Dispatchers.
 */
object EventBus {
    private val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 64)
    val events: SharedFlow<Any?> get() = flow

    /** Publishers hand Pair(model, tag); collectors get Triple(publish time, model, tag). */
    fun publish(event: Pair<*, *>) {
        flow.tryEmit(Triple(System.currentTimeMillis(), event.first, event.second))
    }
}

typealias Dispatchers = EventBus
