// Stand-in for EmojiCompat's font-loading internals merged into the app (emoji2 keeps them non-public).
package emoji

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.Executor

/** The background loader's context. */
class BackgroundDefaultLoader(@JvmField val c: Context)

/** A font config whose metadata loader is [a]. */
class FontRequestConfig(@JvmField val a: FontRequestMetadataLoader)

/** The metadata loader: its lock [f] and loading executor [h_3]. */
class FontRequestMetadataLoader {
    @JvmField val f = Any()
    @JvmField var h_3: Executor? = null

    /** Starts loading; with no font provider here, the callback is told it failed. */
    fun b(callback: ForwardingLoaderCallback) {
        callback.callback.onFailed(RuntimeException("EmojiCompat font provider not available on this device."))
    }
}

/** Forwards the load result to [callback] and then stops [executor]. */
class ForwardingLoaderCallback(@JvmField val callback: EmojiCompat.MetadataRepoLoaderCallback, @JvmField val executor: Executor)
