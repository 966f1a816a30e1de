package app.update

import android.view.View
import androidx.viewbinding.ViewBindings

/** The (id, root) form of ViewBindings.findChildViewById, typed by the caller. */
object ViewFinder {
    fun <T : View> findChildViewById(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)
}
