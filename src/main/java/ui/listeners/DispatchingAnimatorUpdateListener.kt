/*
 * Forwards each ValueAnimator frame to a target whose type is fixed by kind: 0 redraws a
 * DefaultTimeBar, 1 refreshes a LottieDrawable, 2 hands the animator to a static helper, 3 copies
 * the animated Float into an alpha, and any other value passes the animated Int to a nullable
 * function. A kind paired with the wrong target type throws ClassCastException.
 */
package ui.listeners

import android.animation.ValueAnimator
import androidx.media3.ui.DefaultTimeBar
import com.airbnb.lottie.AsyncUpdates

class DispatchingAnimatorUpdateListener(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = when (kind) {
        0 -> {
            val bar = target as DefaultTimeBar
            bar.invalidate()
            Unit
        }
        1 -> {
            val drawable = target as lottie.LottieDrawable
            // A null K counts as AUTOMATIC, so only an explicit ENABLED takes the direct
            // invalidate path.
            val showAnim = drawable.K ?: AsyncUpdates.AUTOMATIC
            if (showAnim == AsyncUpdates.ENABLED) {
                drawable.invalidateSelf()
            } else {
                drawable.q?.r(drawable.c.d())
            }
            Unit
        }
        2 -> {
            com.applovin.exoplayer2.ui.b_2.a(target as com.applovin.exoplayer2.ui.b_2, animation)
            Unit
        }
        3 -> {
            val delegate: textfield.EndIconDelegate = target as textfield.DropdownMenuEndIconDelegate
            delegate.d.alpha = animation.animatedValue as Float
            Unit
        }
        else -> {
            val animator = target as animators.IntAnimatorHolder
            animator.a?.invoke(animation.animatedValue as Int)
            Unit
        }
    }
}
