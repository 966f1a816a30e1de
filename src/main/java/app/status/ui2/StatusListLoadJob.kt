/*
 * Runs showAudios on the main dispatcher so that collectors on any dispatcher can call it; a null
 * list is passed through unchanged.
 */
package app.status.ui2

import app.status.ui.AudioFragment
import com.syneza.statussavermini.models.StatusesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AudioFragment.processAudios(audios: List<StatusesModel>?)
        = withContext(Dispatchers.Main) {
    showAudios(audios)
}
