/*
 * Builds a NoConnectionDialogBinding from the no_connection_dialog layout, in the (inflater,
 * parent, attach) function shape the base dialog fragment takes.
 */
package dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.NoConnectionDialogBinding
import app.update.ViewFinder
import statussaver.statusdownloader.save.wa.status.storysaver.R

object NoConnectionDialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> NoConnectionDialogBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): NoConnectionDialogBinding {
        val root = p1.inflate(R.layout.no_connection_dialog, p2, false)
        // The view is always inflated detached and is added by hand only when attach is true,
        // which then requires a non-null parent.
        if (p3) {
            p2!!.addView(root)
        }

        val btnData = ViewFinder.findChildViewById<AppCompatButton>(R.id.btn_data, root) ?: missingView(root, R.id.btn_data)
        val btnWifi = ViewFinder.findChildViewById<AppCompatButton>(R.id.btn_wifi, root) ?: missingView(root, R.id.btn_wifi)
        val crossBtn = ViewFinder.findChildViewById<ImageView>(R.id.crossBtn, root) ?: missingView(root, R.id.crossBtn)
        // Both headings are checked for existence even though the binding does not keep them.
        ViewFinder.findChildViewById<TextView>(R.id.tv_heading, root) ?: missingView(root, R.id.tv_heading)
        ViewFinder.findChildViewById<TextView>(R.id.tv_sub_heading, root) ?: missingView(root, R.id.tv_sub_heading)
        // The root must be a ConstraintLayout, or this cast throws.
        return NoConnectionDialogBinding(root as ConstraintLayout, btnData, btnWifi, crossBtn)
    }
    /**
     * Fails fast with the resource name of the missing id, such as the name for btn_wifi, instead
     * of returning a partly built binding.
     */
    private fun missingView(root: View, id: Int): Nothing {
        val name = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
