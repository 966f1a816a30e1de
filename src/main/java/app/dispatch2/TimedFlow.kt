package app.dispatch2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow: either runs [block] against each collector (flow { }), or passes the values of
 * [upstream] through a StatusEventCollector of [kind] (filterIsInstance / map by kind).
 */
class TimedFlow private constructor(
    private val block: (suspend (FlowCollector<Any?>) -> Unit)?,
    private val upstream: Flow<*>?,
    private val kind: Int
) : Flow<Any?> {

    constructor(block: suspend (FlowCollector<Any?>) -> Unit) : this(block, null, 0)

    constructor(upstream: Flow<*>, kind: Int) : this(null, upstream, kind)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (upstream == null) block!!.invoke(collector) else upstream.collect(StatusEventCollector(collector, kind))
    }
}
