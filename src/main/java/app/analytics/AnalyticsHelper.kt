package app.analytics

import android.content.Context
import ads.AdHelper

/** The repost dialog's name for the app's analytics event log (AdHelper.logFirebaseEvent). */
object AnalyticsHelper {
    fun logEvent(context: Context, event: String) = AdHelper.logFirebaseEvent(context, event)
}
