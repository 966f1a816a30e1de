package adapters

import actions.AppActions
import ads.AnimatorLifecycleObserver
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity

/**
 * Ends an ad's loading dialog when its timer runs out (kind 1): the dialog goes, the activity no
 * longer counts as showing an ad, and onDone goes on to the ad.
 */
class AnimatorEndCallback(
    private val kind: Int,
    private val onDone: () -> Unit,
    private val activity: AppCompatActivity,
    private val observer: AnimatorLifecycleObserver
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.lifecycle.removeObserver(observer)
        AppActions.setAdShowing(activity, false)
        (observer.animatorRef.element as Dialog?)?.takeIf { it.isShowing }?.dismiss()
        onDone()
    }
}
