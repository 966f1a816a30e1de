/*
 * When a check result is false or null, reports a "download" action for the holder's current
 * position and swaps the button icon to the downloaded one; a true result does nothing.
 */
package app.status3

import androidx.recyclerview.widget.RecyclerView
import holders.StatusViewHolder

suspend fun LoadThumbnailSuspend(result: Boolean?, adapter: StatusAdapter, holder: RecyclerView.ViewHolder) {
    if (result == null || !result) {
        val listener = adapter.listener
        val viewHolder = holder as StatusViewHolder
        listener.onAction(viewHolder.adapterPosition, "download")
        viewHolder.binding.btnDownloadImage.setImageResource(statussaver.statusdownloader.save.wa.status.storysaver.R.drawable.ic_items_downloaded_icon)
    }
}
