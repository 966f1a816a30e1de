/*
 * Permission callback that calls AppActions.onPermissionGranted with the held activity and model
 * only when the result is true. A denial does nothing.
 */
package app.statuspreview

import app.statuses.AppActions
import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.ui.activities.status.StatusPreviewActivity

class OnPermissionResultLambda(
    private val kind: Int,
    private val activity: StatusPreviewActivity,
    private val model: StatusesModel,
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        if (result) {
            AppActions.onPermissionGranted(activity, model)
        }
    }
}
