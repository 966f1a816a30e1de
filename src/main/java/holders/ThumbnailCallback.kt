package holders

import app.statuses.hide
import app.statuses.show
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * Answers for one cell: kind 0 whether the status is already in the saved folder (download mark),
 * kind 1 whether it is a new status (the NEW badge).
 */
class ThumbnailCallback(private val holder: StatusViewHolder, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(found: Boolean) {
        val binding = holder.binding
        when (kind) {
            0 -> binding.btnDownloadImage.setImageResource(
                if (found) R.drawable.ic_items_downloaded_icon else R.drawable.ic_download_icon
            )
            else -> if (found) binding.newImageStatuses.show() else binding.newImageStatuses.hide()
        }
    }
}
