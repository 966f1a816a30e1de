// Stand-in for Lottie's drawable internals merged into the app (not public): only the members the merged animator listener uses.
package c5

/** Async update modes. */
enum class a_2 { AUTOMATIC, ENABLED, DISABLED }

/** The drawable: its update mode [K], its layer [q] and its animator [c]. */
class w_2 {
    @JvmField var K: a_2? = null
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
