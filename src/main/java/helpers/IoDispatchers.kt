package helpers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The IO dispatcher under the name the splash uses. */
object IoDispatchers {
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
