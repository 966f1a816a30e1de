// Stand-in for AndroidX core's per-SDK WindowInsetsControllerCompat implementations merged into the app (the library
// keeps them private): setAppearanceLightStatusBars sets whether the status bar draws light content's dark icons.
package insets

import android.view.Window
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowInsetsControllerCompat

open class InsetsControllerImpl20(@JvmField val window: Window, @JvmField val controller: SoftwareKeyboardControllerCompat) {
    fun setAppearanceLightStatusBars(light: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }
}

class InsetsControllerImpl26(window: Window, controller: SoftwareKeyboardControllerCompat) : InsetsControllerImpl20(window, controller)

class InsetsControllerImpl30(window: Window, controller: SoftwareKeyboardControllerCompat) : InsetsControllerImpl20(window, controller)
