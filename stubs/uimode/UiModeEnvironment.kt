// Stand-in for the second copy of the ad measurement SDK's device mode holder and logger (ad service, not served).
package uimode

import android.app.UiModeManager
import android.util.Log

object UiModeEnvironment {
    @JvmField var uiModeManager: UiModeManager? = null

    @JvmStatic
    fun logError(message: String, e: Exception) {
        Log.e("OMSDK", message, e)
    }
}
