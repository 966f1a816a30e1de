// Stand-in for Lottie's drawable internals merged into the app (not public): only the members the merged animator listener uses.
package lottie

import com.airbnb.lottie.AsyncUpdates

/** The drawable: its update mode [K], its layer [q] and its animator [c]. */
class LottieDrawable {
    @JvmField var K: AsyncUpdates? = null
    @JvmField var q: Layer? = null
    @JvmField val c = Animator()

    fun invalidateSelf() {}

    class Layer {
        fun r(progress: Float) {}
    }

    class Animator {
        fun d(): Float = 0f
    }
}
