/*
 * Refreshes the images adapter on each status list emission and launches the list loader.
 */
package app.status.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loaders.StatusListLoader

class ImagesModelObserver(private val fragment: ImagesFragment)
    : suspend (CoroutineScope) -> Unit
{

    override suspend fun invoke(p1: CoroutineScope)
    {
        val viewModel = fragment.viewModel
        fragment.observe(viewModel.statusList) {
            fragment.adapter.notifyDataSetChanged()
        }

        // The job goes into loadJob so that onDestroyView can cancel it, since this scope outlives
        // the view.
        fragment.loadJob = fragment.lifecycleScope.launch(block = StatusListLoader(viewModel, fragment))
    }
}
