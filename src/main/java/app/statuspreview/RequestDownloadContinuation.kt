/*
 * Emits the "download" event on AppEvents from a suspending call.
 */
package app.statuspreview

import app.statuses.AppEvents

class RequestDownloadContinuation(
) {
    suspend fun invokeSuspend() {
        AppEvents.emit("download")
    }
}
