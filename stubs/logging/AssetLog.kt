// Stand-in for Lottie's logger merged into the app (not public under this name).
package logging

import android.util.Log

object AssetLog {
    fun warn(message: String) {
        Log.w("LOTTIE", message)
    }
}
