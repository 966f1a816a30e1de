/*
 * Builds the main screen's view binding as a plain function object. It inflates the layout with no
 * parent and checks that the fragment container exists. Only then does it wrap the root, which
 * must be a ConstraintLayout, in the binding.
 */
package app.callbacks

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.syneza.statussavermini.databinding.ActivityMainBinding
import statussaver.statusdownloader.save.wa.status.storysaver.R

internal object ActivityMainInflater : (LayoutInflater) -> ActivityMainBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        val root = inflater.inflate(R.layout.activity_main, null, false)
        // When the container is absent, the error names the full resource id, in
        // package:type/entry form.
        if (ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.main_container) == null) {
            val resourceName = root.resources.getResourceName(R.id.main_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ActivityMainBinding(root as ConstraintLayout)
    }
}
