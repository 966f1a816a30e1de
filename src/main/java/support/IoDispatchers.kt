package support

import kotlinx.coroutines.Dispatchers

object IoDispatchers {
    val IO = Dispatchers.IO
}
