package wc

import android.view.View
import app.statuses.AppFileUtils
import com.syneza.statussavermini.models.StatusesModel

/** Copies the status into the saved folder (AppFileUtils.copyStatus) and reports whether it is there. */
fun View.y(model: StatusesModel, onDone: (Boolean) -> Unit) {
    onDone(AppFileUtils.copyStatus(model, context))
}
