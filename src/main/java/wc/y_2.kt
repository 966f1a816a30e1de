package wc

/** The coroutine scope type under its compiled name (DataStoreDelegate). */
typealias y_2 = kotlinx.coroutines.CoroutineScope
