// Stand-in for the ad measurement SDK's error logger (ad service, not served): errors go to the log.
package services

import android.util.Log

object ErrorLogger {
    @JvmStatic
    fun logError(message: String, e: Exception) {
        Log.e("OMSDK", message, e)
    }
}
