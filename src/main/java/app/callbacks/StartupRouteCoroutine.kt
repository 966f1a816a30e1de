/*
 * Uses StatusHelpers.isRouteAvailable to pick which route coroutine to run, and runs it on the
 * main thread. It then calls h(false) on routePending in both cases.
 */
package app.callbacks

import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.statuses.StatusHelpers

class StartupRouteCoroutine(
    private val activity: MainActivity,
) {

    suspend fun run() {
        if (!StatusHelpers.isRouteAvailable(activity)) {
            withContext(Dispatchers.Main) {
                RouteUnavailableCoroutine(activity).run()
            }
        } else {
            withContext(Dispatchers.Main) {
                RouteAvailableCoroutine(activity).run()
            }
        }
        // This is reached only after the chosen coroutine has finished, because withContext
        // suspends until its block returns.
        activity.statusViewModel.routePending.h(false)
    }
}
