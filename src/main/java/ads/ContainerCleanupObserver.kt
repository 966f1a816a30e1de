package ads

import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

// Empties the ad container and detaches the observer held in observerRef when the owner is destroyed.
class ContainerCleanupObserver(
    val container: FrameLayout?,
    val observerRef: Ref.ObjectRef<Any?>,
    val owner: LifecycleOwner
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // A null container is skipped, but the observer is still detached.
        container?.removeAllViews()
        (observerRef.element as DefaultLifecycleObserver?)?.let {
            // Uses the constructor's owner rather than the callback argument; a null element skips
            // removal.
            this.owner.lifecycle.removeObserver(it)
        }
    }
}
