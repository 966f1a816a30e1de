/*
 * Collects changed setting keys for ImagesFragment and passes each one to AdapterRefreshCoroutine.
 */
package app.status.ui

import app.dispatch2.TimedFlow
import app.statuses.SettingsDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ImagesCollectCoroutine(private val fragment: ImagesFragment)
    : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(p1: CoroutineScope)
    {
        // Refresh the adapter when a relevant setting changes
        val dateTimeFlow1 = TimedFlow(SettingsDataStore.changedKeys, 4)
        val flowCollector = AdapterRefreshCoroutine(fragment)
        // collectLatest cancels the handling of a key when a newer one arrives, and doesn't return
        // while the flow keeps emitting.
        dateTimeFlow1.collectLatest(flowCollector)
    }
}
