/*
 * Checks whether a status is currently listed in the view model and, if so, raises a change event
 * through StatusEvents.notifyChanged, with the event key picked from type and action.
 */
package app.statuses2

import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.view.models.StatusViewModel
import statuses.StatusEvents

suspend fun LoadStatusesJob(
    type: String,
    viewModel: StatusViewModel,
    action: String,
    statuses: StatusesModel
) {
    // Any type other than "1" or "2" does nothing.
    when (type) {
        "1" -> {
            // Matches by name only, so a null list value or an action other than video, image or
            // audio gives false through the elvis operator.
            val isLive = when (action) {
                "video" -> viewModel.newStatusState.value?.any { it.name == statuses.name }
                "image" -> viewModel.recentMediaState.value?.any { it.name == statuses.name }
                "audio" -> viewModel.savedStatusState.value?.any { it.name == statuses.name }
                else -> null
            } ?: false

            if (isLive) {
                // isLive can be true only for the three listed actions, so the empty-string branch
                // is not reached.
                StatusEvents.notifyChanged(
                    when (action) {
                        "video" -> "WVideo"
                        "image" -> "WImage"
                        "audio" -> "WAudio"
                        else -> ""
                    }
                )
            }
        }

        "2" -> {
            // Type "2" reads different lists, and here "audio" is checked against gifState.
            val isLive = when (action) {
                "video" -> viewModel.videoState.value?.any { it.name == statuses.name }
                "image" -> viewModel.imageState.value?.any { it.name == statuses.name }
                "audio" -> viewModel.gifState.value?.any { it.name == statuses.name }
                else -> null
            } ?: false

            if (isLive) {
                StatusEvents.notifyChanged(
                    when (action) {
                        "video" -> "W4BVideo"
                        "image" -> "W4BImage"
                        "audio" -> "W4BAudio"
                        else -> ""
                    }
                )
            }
        }
    }
}
