package app.util

import com.google.android.play.core.appupdate.AppUpdateManager

/** The app's one Play in-app update manager, made on first use (MainActivityObserver). */
object PlayUpdateManagerHolder {
    var updateManager: AppUpdateManager? = null
}
