/*
 * Asks a bound update service for update info and launches the update flow.
 * requestUpdateInfoFromService returns a Task that fails at once with UpdateException(-9) when
 * there is no connection. Otherwise a request is posted to the connection's handler, and the
 * returned task completes when that work sets the shared TaskCompletionSource. launchUpdate starts
 * an intent sender request at most once per AppUpdateInfo.
 */
package app.update

import android.content.Context
import android.content.IntentSender
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import app.logging.PlayLogger
import app.result.IntentLauncher
import app.update.connection.AppUpdateService
import app.update.errors.UpdateException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

class AppUpdateManager(
    val manager: PlayUpdateService,
    val callbacks: UpdateListenerHolder,
    val context: Context
) {

    init {
        Handler(Looper.getMainLooper())
    }

    /** The install-state listeners (MainActivity unregisters from it). */
    @JvmField
    val listenerRegistry = UpdateListenerRegistry()

    fun requestUpdateInfo(): Task<Any> = requestUpdateInfoFromService()

    fun requestUpdateInfoFromService(): Task<Any> {
        val packageName = context.packageName
        val service = manager
        val connection: AppUpdateService? = service.connection
        val task: Task<Any>
        if (connection == null) {
            // Service is not bound: report error -9 and fail the task
            val args = arrayOf<Any>(-9)
            val logger = PlayUpdateService.logger
            // The message is only formatted when PlayCore error logging is enabled.
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayLogger.format(logger.prefix, "onError(%d)", args))
            }
            task = Tasks.forException(UpdateException(-9))
        } else {
            val args = arrayOf<Any>(packageName)
            PlayUpdateService.logger.log("requestUpdateInfo(%s)", args)
            val source = TaskCompletionSource<Any>()
            val request = UpdateRequestTask(service, source, packageName, source)
            // Only posting happens here; the task is returned before the request runs, so callers
            // must wait on it rather than read it at once.
            connection.handler.post(UpdateRequestTask(connection, source, source, request, 2))
            task = source.task
        }
        return task
    }

    companion object {
        @JvmStatic
        fun launchUpdate(info: AppUpdateInfo?, launcher: IntentLauncher?, options: AppUpdateOptions?) {
            // The launched flag makes repeat calls for the same info do nothing, and so does a
            // null info, launcher or pending intent for these options.
            if (info != null && launcher != null && info.pendingIntent(options) != null && !info.launched) {
                // Set before launching, so even if launch throws, later calls with this info stay
                // no-ops.
                info.launched = true
                val intentSender: IntentSender = info.pendingIntent(options)!!.intentSender
                launcher.launch(IntentSenderRequest.Builder(intentSender).build())
            }
        }
    }

}
