// Stand-in for the activity-result launcher the Play Core update flow is handed (merged name, not served).
package app.result

import androidx.activity.result.IntentSenderRequest

fun interface IntentLauncher {
    fun launch(request: IntentSenderRequest)
}
