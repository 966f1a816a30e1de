package app.statuses

import android.os.CountDownTimer
import app.ads.SplashTimer
import com.syneza.statussavermini.ui.activities.SplashActivity

/** The splash countdown: each tick keeps the time left; at the end the splash picks the next screen. */
class SplashCountDownTimer(private val owner: SplashTimer, millisInFuture: Long, interval: Long) :
    CountDownTimer(millisInFuture, interval) {
    override fun onTick(millisUntilFinished: Long) {
        owner.millisLeft = millisUntilFinished
    }

    override fun onFinish() {
        owner.millisLeft = 0L
        SplashActivity.decideNextScreen(owner.activity)
    }
}
