package app.ads

import app.statuses.SplashCountDownTimer
import com.syneza.statussavermini.ui.activities.SplashActivity

/**
 * Splash countdown of 8000 ms ticking every 1000 ms, giving eight ticks.
 */
class SplashTimer(val activity: SplashActivity) {
    var millisLeft: Long
    var pending: Boolean
    var timer: SplashCountDownTimer?

    init {
        this.timer = null
        this.millisLeft = 8000L
        this.pending = true
    }

    fun cancelTimer() {
        val t = timer
        if (t != null) {
            t.cancel()
        }
        // millisLeft is zeroed, but pending is left unchanged, so startTimer still will not start
        // again.
        this.millisLeft = 0L
    }

    // Starts the countdown only once; later calls do nothing.
    @Synchronized
    fun startTimer() {
        if (pending) {
            val value = millisLeft
            val instance = SplashCountDownTimer(this, value, 1000L)
            instance.start()
            timer = instance
            pending = false
            activity.timerStarted = true
        }
    }

    // Stops a running countdown but keeps millisLeft, so the next startTimer resumes from there.
    @Synchronized
    fun pauseTimer() {
        if (!pending && millisLeft > 0L) {
            timer?.cancel()
            pending = true
        }
    }
}
