package handlers

import android.view.animation.Animation
import com.syneza.statussavermini.ui.activities.OnBoardingActivity

/** Follows the onboarding start button's scale-in; the button takes clicks once it is in place. */
class ScaleInListener(private val activity: OnBoardingActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        activity.binding?.firstDivider?.isEnabled = false
    }

    override fun onAnimationEnd(animation: Animation) {
        activity.binding?.firstDivider?.isEnabled = true
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
