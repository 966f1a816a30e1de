package tasks

import kotlinx.coroutines.flow.FlowCollector

/** The WhatsApp Business (type "2") fetch as a flow body: emits the folder's statuses once. */
class BusinessStatusesTask(private val repository: ConfigurableTask) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(repository.fetchStatuses("2"))
    }
}
