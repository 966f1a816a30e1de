/*
 * Runs updateAudioList on the main dispatcher so that collectors on any dispatcher can call it; a
 * null list is passed through unchanged.
 */
package app.status.ui2

import app.status.StatusesFragment
import com.syneza.statussavermini.models.StatusesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatusesFragment.submitStatusesList(items: List<StatusesModel>?)
        = withContext(Dispatchers.Main) {
    updateAudioList(items)
}
