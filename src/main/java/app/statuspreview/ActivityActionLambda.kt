/*
 * Zero-argument callback for StatusPreviewActivity that picks its action by kind. Kind 0 deletes
 * the shown status, kinds 1 to 3 read launch extras with defaults, and any other kind closes the
 * activity.
 */
package app.statuspreview

import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityActionLambda(
    private val kind: Int,
    private val activity: StatusPreviewActivity,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            deleteCurrentStatus()
        }
        1 -> { activity.intent.getBooleanExtra ("fromSaved", false) }
        2 -> { activity.intent.getStringExtra ("fromScreen") }
        3 -> { activity.intent.getBooleanExtra ("isDemo", false) }
        4 -> { activity.finish() }
        else -> { activity.finish() }
    }

    private fun deleteCurrentStatus() {
        try {
            if (activity.isDeleteMode()) {
                // Runs on the IO dispatcher, so the database and file work in
                // CurrentStatusContinuation stays off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    CurrentStatusContinuation(
                        activity = activity
                    ).invokeSuspend()
                }
            }
        } catch (e: Exception) {
        }
    }
}
