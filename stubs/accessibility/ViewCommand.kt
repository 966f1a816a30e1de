// Stand-in for AndroidX's AccessibilityViewCommand merged into the app (not served under this name).
package accessibility

import android.view.View

interface ViewCommand {
    fun perform(view: View): Boolean
}
