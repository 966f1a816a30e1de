// Stand-in for EmojiCompat's font-loading internals merged into the app (emoji2 keeps them non-public).
package f1

import android.content.Context
import java.util.concurrent.Executor

/** The background loader's context. */
class q_2(@JvmField val c: Context)

/** A font config whose metadata loader is [a]. */
class y_2(@JvmField val a: z_2)

/** The metadata loader: its lock [f] and loading executor [h_3]. */
class z_2 {
    @JvmField val f = Any()
    @JvmField var h_3: Executor? = null

    /** Starts loading; with no font provider here, the callback is told it failed. */
    fun b(callback: p_2) {
        callback.callback.E0(RuntimeException("EmojiCompat font provider not available on this device."))
    }
}

/** Forwards the load result to [callback] and then stops [executor]. */
class p_2(@JvmField val callback: r5.a_2, @JvmField val executor: Executor)
