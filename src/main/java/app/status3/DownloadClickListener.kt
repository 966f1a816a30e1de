/*
 * Handles taps on an item's download button. Outside selection mode it reports an already-saved
 * file, or else starts an existence check whose result goes to an ActionLambda. In selection mode
 * it reports a delete instead.
 */
package app.status3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActionLambda
import com.syneza.statussavermini.models.StatusesModel
import app.util.AppUtils
import holders.StatusViewHolder
import app.statuses.AppFileUtils
import app.statuses.StatusScanner
import java.io.File

class DownloadClickListener(private val holder: RecyclerView.ViewHolder, private val adapter: StatusAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewHolder = holder as StatusViewHolder
        val binding = viewHolder.binding
        AppUtils.disableTemporarily(binding.btnDownloadImage)

        if (!adapter.selectionMode) {
            // The item is looked up by adapterPosition at click time, not by the bind-time
            // position. The target file is the download folder joined with the item's name.
            val output = File(AppFileUtils.downloadFolder, (adapter.getItem(viewHolder.adapterPosition) as StatusesModel).name)
            if (output.exists()) {
                adapter.listener.onAction(viewHolder.adapterPosition, "exist")
                return
            }
            StatusScanner.checkFileExists(
                (adapter.getItem(viewHolder.adapterPosition) as StatusesModel).name,
                ActionLambda(5, adapter, holder)
            )
        } else {
            // Only this branch uses the position captured when the listener was created.
            adapter.listener.onAction(position, "delete")
        }
    }
}
