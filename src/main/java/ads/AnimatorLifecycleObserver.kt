/*
 * Ties the animator inside animatorHolder to the owner's lifecycle, pausing and resuming it along
 * with the owner. On destroy it clears the activity flag, removes the animator's update listeners
 * and sets animatorRef to null.
 */
package ads

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.AnimatorHolder
import kotlin.jvm.internal.Ref
import util.setActivityFlag

// Pauses and resumes the held animator with the owner and releases it on destroy.
class AnimatorLifecycleObserver(
    val animatorHolder: Ref.ObjectRef<Any?>,
    val activity: Activity,
    val animatorRef: Ref.ObjectRef<Any?>
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        (animatorHolder.element as AnimatorHolder?)?.animator?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        (animatorHolder.element as AnimatorHolder?)?.animator?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity.setActivityFlag(false)
        (animatorHolder.element as AnimatorHolder?)?.animator
            ?.removeAllUpdateListeners()
        // Only animatorRef is cleared here, and animatorHolder still holds its element after
        // destroy.
        animatorRef.element = null
    }
}
