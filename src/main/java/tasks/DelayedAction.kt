package tasks

import com.syneza.statussavermini.ui.activities.SplashActivity

/** A splash step posted for later. Kind 4: offline, the splash goes on with the remote-config defaults. */
class DelayedAction(private val activity: SplashActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> SplashActivity.fetchRemoteConfig(activity)
        }
    }
}
