package app.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object IoDispatchers {
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
