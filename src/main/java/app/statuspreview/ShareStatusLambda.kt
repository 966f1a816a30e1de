/*
 * Zero-argument callback that shares a copy of the held status model for the held activity through
 * AppActions.shareStatus.
 */
package app.statuspreview

import app.statuses.AppActions
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity

class ShareStatusLambda(
    private val kind: Int,
    private val activity: StatusPreviewActivity,
     private val model: StatusesModel
) : () -> Unit {
    override fun invoke() {
        AppActions.shareStatus(activity, model.copy())
    }

}
