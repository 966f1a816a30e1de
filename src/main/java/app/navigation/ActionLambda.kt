package app.navigation

import androidx.recyclerview.widget.RecyclerView
import app.status3.LoadThumbnailSuspend
import app.status3.StatusAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The download button's answer from checkFileExists (kind 5): whether the status is already in the
 * saved folder goes on to LoadThumbnailSuspend for this holder, on the main thread.
 */
class ActionLambda(
    private val kind: Int,
    private val adapter: StatusAdapter,
    private val holder: RecyclerView.ViewHolder,
) : (Boolean) -> Unit {
    override fun invoke(exists: Boolean) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            LoadThumbnailSuspend(exists, adapter, holder)
        }
    }
}
