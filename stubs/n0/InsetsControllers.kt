// Stand-in for AndroidX core's per-SDK WindowInsetsControllerCompat implementations merged into the app under these
// names (the library keeps them private): P sets whether the status bar draws light content's dark icons.
package n0

import android.view.Window
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowInsetsControllerCompat

open class o2_2(@JvmField val window: Window, @JvmField val controller: SoftwareKeyboardControllerCompat) {
    fun P(light: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }
}

class p2_2(window: Window, controller: SoftwareKeyboardControllerCompat) : o2_2(window, controller)

class q2_2(window: Window, controller: SoftwareKeyboardControllerCompat) : o2_2(window, controller)
