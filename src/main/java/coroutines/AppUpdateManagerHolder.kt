package coroutines

import app.update.AppUpdateManager

/** The update manager MainActivity's update check makes on first use and unregisters from on destroy. */
object AppUpdateManagerHolder {
    var appUpdateManager: AppUpdateManager? = null
}
