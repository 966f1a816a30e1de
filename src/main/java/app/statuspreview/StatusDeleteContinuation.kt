/*
 * Removes the deleted status from the activity's list and resyncs the adapter's copy. It then
 * closes the preview when nothing is left, or moves the pager back one page and shows a message.
 */
package app.statuspreview

import app.statuses.AppFileUtils
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity
import statussaver.statusdownloader.save.wa.status.storysaver.R

class StatusDeleteContinuation(
    private val activity: StatusPreviewActivity,
    private val position: Int,
) {
    fun invokeSuspend() {
        val previousSize = activity.statuses.size
        activity.statuses.remove(activity.statuses[position])
        activity.adapter.notifyItemRemoved(position)
        activity.adapter.statuses.clear()
        activity.adapter.statuses.addAll(activity.statuses)

        // A previous size of 1 means the list is now empty, so the activity closes rather than
        // showing an empty pager.
        if (previousSize == 1) {
            activity.finish()
        } else {
            // For example, deleting page 3 moves the pager to 2. Deleting page 0 stays at 0, which
            // now shows the former second item.
            val currentPosition = if (position == 0) 0 else position - 1
            activity.getBinding()?.apply {
                vpager.setCurrentItem(currentPosition, true)
            }
            AppFileUtils.showMessage(activity, activity.getString(R.string.media_delete_text))
        }
    }
}
