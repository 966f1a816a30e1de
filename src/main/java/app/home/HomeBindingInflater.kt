/*
 * Builds the home screen's view binding as a function object: it inflates the home layout, adds it
 * to the container if asked, and binds the result.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentHomeBinding
import statussaver.statusdownloader.save.wa.status.storysaver.R

object HomeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentHomeBinding {
        // Inflating with attach false and adding the view below means bind always gets the
        // layout's own root.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        if (attachToParent) {
            // A null container with attachToParent set to true throws here through !!.
            container!!.addView(view)
        }
        return FragmentHomeBinding.bind(view)
    }
}
