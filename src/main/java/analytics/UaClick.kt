package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs a click on the control [name] as the analytics event "ua_click". */
fun sendUaClick(context: Context, name: String) {
    FirebaseAnalytics.getInstance(context).logEvent("ua_click", Bundle().apply { putString("name", name) })
}
