// Stand-in for the ad measurement SDK's device mode holder (ad service, not served): no UI mode manager is kept.
package devicemode

import android.app.UiModeManager

object DeviceModes {
    @JvmField var uiModeManager: UiModeManager? = null
}
