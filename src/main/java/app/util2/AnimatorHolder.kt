package app.util2

import android.animation.Animator
import android.animation.ValueAnimator

/** A timer of durationMs built on an animator, so it pauses and resumes with its screen. */
class AnimatorHolder(durationMs: Long, listener: Animator.AnimatorListener) {
    val animator: ValueAnimator? = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = durationMs
        addListener(listener)
    }
}
