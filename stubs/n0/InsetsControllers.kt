// Stand-in for AndroidX core's per-SDK WindowInsetsControllerCompat implementations merged into the app under these
// names (the library keeps them private): P sets whether the status bar draws light content's dark icons.
package n0

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import l5.c_2

open class o2_2(@JvmField val window: Window, @JvmField val controller: c_2) {
    fun P(light: Boolean) {
        WindowInsetsControllerCompat(window, controller.view).isAppearanceLightStatusBars = light
    }
}

class p2_2(window: Window, controller: c_2) : o2_2(window, controller)

class q2_2(window: Window, controller: c_2) : o2_2(window, controller)
