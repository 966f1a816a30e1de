// Stand-in for AndroidX ContextCompat.startForegroundService merged into the app under this name.
package compat

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

object ServiceStarter {
    fun startForegroundService(context: Context, intent: Intent) = ContextCompat.startForegroundService(context, intent)
}
