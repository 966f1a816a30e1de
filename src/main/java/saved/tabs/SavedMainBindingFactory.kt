/*
 * Builds a SavedMainBinding from the saved-main layout by looking up each required child in turn,
 * and fails with the resource name of the first child it cannot find.
 */
package saved.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.update.ViewBindings
import app.ui.binding.SavedMainBinding
import statussaver.statusdownloader.save.wa.status.storysaver.R

object SavedMainBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> SavedMainBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SavedMainBinding {
        // The view is inflated unattached and added by hand, so attachToParent true needs a
        // non-null parent or the !! throws.
        val view = inflater.inflate(R.layout.fragment_saved_main_screen, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Id of the first required child that could not be found
        var missingId = R.id.adsView
        val adsView = ViewBindings.findChildViewById(R.id.adsView, view) as FrameLayout?
        if (adsView != null) {
            missingId = R.id.anchorSupportView
            val anchorSupportView = ViewBindings.findChildViewById(R.id.anchorSupportView, view)
            if (anchorSupportView != null) {
                missingId = R.id.tabLayout
                val tabLayout = ViewBindings.findChildViewById(R.id.tabLayout, view) as TabLayout?
                if (tabLayout != null) {
                    missingId = R.id.viewPager
                    val viewPager = ViewBindings.findChildViewById(R.id.viewPager, view) as ViewPager2?
                    if (viewPager != null) {
                        // Reached only when all four children exist; the root itself is cast to
                        // ConstraintLayout.
                        return SavedMainBinding(view as ConstraintLayout, adsView, anchorSupportView, tabLayout, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
