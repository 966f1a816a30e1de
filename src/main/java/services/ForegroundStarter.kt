package services

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** Starts a service in the foreground (Android 8+). */
object ForegroundStarter {
    @JvmStatic
    fun start(context: Context, intent: Intent) = ContextCompat.startForegroundService(context, intent)
}
