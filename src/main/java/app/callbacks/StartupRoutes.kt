package app.callbacks

import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity

/** Folder access is there: the lists that are not loaded yet load. */
class RouteAvailableCoroutine(private val activity: MainActivity) {
    fun run() {
        activity.viewModel.loadMissingData()
    }
}

/** No folder access: the WhatsApp tabs show the demo statuses (two images, one video). */
class RouteUnavailableCoroutine(private val activity: MainActivity) {
    fun run() {
        val viewModel = activity.viewModel
        viewModel.recentMediaState.value = viewModel.getStatusesByType(activity, ".jpg")
        viewModel.newStatusState.value = viewModel.getStatusesByType(activity, ".mp4")
        viewModel.savedStatusState.value = emptyList()
    }
}
