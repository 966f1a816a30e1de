// Stand-in for Play Core app-update internals merged into the app (the served app-update library keeps them non-public):
// the service binding, its logger, the update info's launch state and the posted request task.
package app.update

import android.app.PendingIntent
import app.update.connection.AppUpdateService
import com.google.android.gms.tasks.TaskCompletionSource

/** The bound update service; [connection] is null while it is not bound. */
class PlayUpdateService(@JvmField var connection: AppUpdateService?) {
    class Logger(@JvmField val prefix: String) {
        fun log(format: String, args: Array<Any>) {}
    }

    companion object {
        @JvmField val logger = Logger("AppUpdateService")
    }
}

/** The install-state listeners. */
class UpdateListenerHolder

/** The options of one update flow. */
class AppUpdateOptions(@JvmField val appUpdateType: Int)

/** An update's state: its intents by option and whether it was launched. */
class AppUpdateInfo(private val intents: Map<Int, PendingIntent>) {
    @JvmField var launched = false

    fun pendingIntent(options: AppUpdateOptions?): PendingIntent? = options?.let { intents[it.appUpdateType] }
}

/** A request posted to the service's handler; it settles [source] when the service answers. */
class UpdateRequestTask(val service: Any, val source: TaskCompletionSource<Any>, val arg: Any, val next: Any?, val kind: Int) : Runnable {
    constructor(service: Any, source: TaskCompletionSource<Any>, packageName: String, next: Any?) : this(service, source, packageName, next, 1)

    override fun run() {}
}
