/*
 * Publishes a StatusesModel holding the given path, tagged "directory", on EventBus, then writes
 * an error-level log line.
 */
package app.status2

import android.util.Log
import app.statuses.EventBus
import com.syneza.statussavermini.models.StatusesModel

suspend fun logStatusEvent(path: String?) {
    val statusesModels = StatusesModel(
        path = path.toString()
    )
    EventBus.publish(
        Pair(
            statusesModels, "directory"
        )
    )

    Log.e("onEventCreated", "del 512 move 128")
}
