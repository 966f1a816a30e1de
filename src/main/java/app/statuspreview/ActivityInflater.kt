/*
 * Builds the status preview view binding by hand. It inflates the layout, checks that seven views
 * are present and stops on the first one that is missing. It hands the root and three of those
 * views to the binding type.
 */
package app.statuspreview

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.ui.binding.StatusPreviewBinding as ActivityStatusPreviewBinding
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * Inflates the status preview layout and binds its required views,
 * failing with the resource name of the first missing view.
 */
object ActivityInflater : (LayoutInflater)-> ActivityStatusPreviewBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityStatusPreviewBinding {
        // Inflating with no parent and attachToRoot false returns the layout root itself,
        // unattached, so it can be cast and wrapped below.
        val view = layoutInflater.inflate(R.layout.activity_status_preview, null, false)
        // findChildViewById searches the inflated tree by id. A null result throws a
        // NullPointerException whose message has the full resource name from getResourceName, in
        // the form package:id/entry, so a missing view is named.
        val adsView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adsView) ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.adsView)}")
        val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar) ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.appbar)}")
        val guideLineEnd = ViewBindings.findChildViewById<Guideline>(view, R.id.guideLineEnd) ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.guideLineEnd)}")
        val guideLineStart = ViewBindings.findChildViewById<Guideline>(view, R.id.guideLineStart) ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.guideLineStart)}")
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.toolbar)}")
        // The view with id tvAppName is the one held as toolbarTitle.
        val toolbarTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvAppName) ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.tvAppName)}")
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager) ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.viewPager)}")
        // The cast needs the layout root to be a ConstraintLayout, or it throws
        // ClassCastException. The order of the constructor arguments is root, adsView, toolbar,
        // viewPager.
        return ActivityStatusPreviewBinding(view as ConstraintLayout, adsView,toolbar,viewPager)
    }
}
