/*
 * Builds a TripleLayoutBinding from the permisson_dialog_above_10 layout, in the (inflater,
 * parent, attach) function shape the base dialog fragment uses for inflation.
 */
package dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TripleLayoutBinding
import app.update.ViewFinder
import statussaver.statusdownloader.save.wa.status.storysaver.R

object PermissionDialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> TripleLayoutBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): TripleLayoutBinding {
        // The view is inflated detached, and the parent is used only for layout params until the
        // attach step below.
        val root = p1.inflate(R.layout.permisson_dialog_above_10, p2, false)
        if (p3) {
            // When attach is true, the parent must be non-null or the forced unwrap throws.
            p2!!.addView(root)
        }

        val btnCancelPermission = ViewFinder.findChildViewById<ConstraintLayout>(R.id.btn_cancel_permission, root) ?: missingView(root, R.id.btn_cancel_permission)
        val btnGrantPermission = ViewFinder.findChildViewById<ConstraintLayout>(R.id.btn_grant_permission, root) ?: missingView(root, R.id.btn_grant_permission)
        // These five views are only checked for existence; the binding keeps just the root and the
        // two button containers.
        ViewFinder.findChildViewById<TextView>(R.id.btn_txt, root) ?: missingView(root, R.id.btn_txt)
        ViewFinder.findChildViewById<ImageView>(R.id.main_img, root) ?: missingView(root, R.id.main_img)
        ViewFinder.findChildViewById<TextView>(R.id.share_link_txt, root) ?: missingView(root, R.id.share_link_txt)
        ViewFinder.findChildViewById<TextView>(R.id.tv_info, root) ?: missingView(root, R.id.tv_info)
        ViewFinder.findChildViewById<TextView>(R.id.tv_main, root) ?: missingView(root, R.id.tv_main)
        // The root must be a ConstraintLayout, or this cast throws.
        return TripleLayoutBinding(root as ConstraintLayout, btnCancelPermission, btnGrantPermission)
    }
    /**
     * Throws a NullPointerException naming the missing resource, so a layout that lacks any
     * expected id fails at inflation rather than later.
     */
    private fun missingView(root: View, id: Int): Nothing {
        val name = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
