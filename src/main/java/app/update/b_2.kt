package app.update

import android.view.View
import app.statuses.ViewUtils

/** findChildViewById under the name the bindings call it by (id first): app.statuses.ViewUtils. */
object b_2 {
    @JvmStatic
    fun v0(id: Int, root: View): View? = ViewUtils.findChildViewById(id, root)
}
