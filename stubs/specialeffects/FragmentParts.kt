// Stand-in for the fragment library's transition internals merged into the app (package-private there, not public).
package specialeffects

import android.graphics.Rect
import android.view.View

/** An animation's info: [c] is its operation, whose controller [a] completes it with [c]. */
class AnimationInfo(@JvmField val c: Op) {
    class Op(@JvmField val a: Controller)

    open class Controller {
        open fun c(info: AnimationInfo) {}
    }
}

/** A transition operation of fragment [c]. */
class Operation(@JvmField val c: Holder) {
    class Holder {
        fun getEnterTransitionCallback(): Any? = null
    }
}

/** Transition effects; [o] tells a pop. */
class TransitionEffect(@JvmField val o: Boolean)

object FragmentTransitionImpl {
    /** Sets [epicenter] from [view]'s bounds. */
    @JvmStatic
    fun j(epicenter: Rect, view: View?) {
        view?.getGlobalVisibleRect(epicenter)
    }
}
