/*
 * Builds the onboarding screen's view binding from a layout inflater. The layout is inflated
 * without a parent, then each required child is looked up by ID in a fixed order. The first
 * missing view stops the build with a NullPointerException that names its resource, so no partial
 * binding is ever returned. The root is cast to ConstraintLayout partway through the chain, and
 * the binding is constructed only after all nine lookups succeed.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.syneza.statussavermini.databinding.ActivityOnBoardingBinding
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * A single shared function value from LayoutInflater to ActivityOnBoardingBinding, so it can be
 * passed wherever an inflate function is expected without creating new instances.
 */
object OnBoardingBindingInflater : Function1<LayoutInflater, ActivityOnBoardingBinding> {
    /** The inflater itself, under the name OnBoardingActivity passes to BaseActivity. */
    val instance: OnBoardingBindingInflater get() = this

    public override fun invoke(p1: LayoutInflater): ActivityOnBoardingBinding {
        // With a null parent and attachToRoot false, the inflated root comes back unattached, and
        // no parent layout params are applied to it.
        val rootView = p1.inflate(R.layout.activity_on_boarding, null, false)
        val i = R.id.adsView
        // findChildViewById searches the root's descendants for this ID; a null result means the
        // layout has no view with it.
        val adsView = ViewBindings.findChildViewById<FrameLayout>(rootView, i)
        if (adsView == null) {
            // getResourceName gives the full name in the form package:id/entry, so the message
            // points straight at the missing ID in the layout.
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i)}")
        } else {
            val i2 = R.id.backGroundImage
            val backGroundImage = ViewBindings.findChildViewById<ImageView>(rootView, i2)
            // backGroundImage and controlBody must exist in the layout for inflation to succeed,
            // even though only the other views are handed to the binding below.
            if (backGroundImage == null) {
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i2)}")
            } else {
                val i3 = R.id.controlBody
                val controlBody = ViewBindings.findChildViewById<ConstraintLayout>(rootView, i3)
                if (controlBody == null) {
                    throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i3)}")
                } else {
                    val i4 = R.id.dots_indicator
                    val dotsIndicator = ViewBindings.findChildViewById<DotsIndicator>(rootView, i4)
                    if (dotsIndicator == null) {
                        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i4)}")
                    } else {
                        // The cast requires the layout's root to be a ConstraintLayout; any other
                        // root type throws ClassCastException here, before the remaining five
                        // lookups run.
                        val parentView = rootView as ConstraintLayout
                        val i5 = R.id.nextBtn
                        val nextBtn = ViewBindings.findChildViewById<TextView>(rootView, i5)
                        if (nextBtn == null) {
                            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i5)}")
                        } else {
                            val i6 = R.id.nextBtnClickView
                            val nextBtnClickView = ViewBindings.findChildViewById<View>(rootView, i6)
                            if (nextBtnClickView == null) {
                                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i6)}")
                            } else {
                                val i7 = R.id.skipBtn
                                val skipBtn = ViewBindings.findChildViewById<TextView>(rootView, i7)
                                if (skipBtn == null) {
                                    throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i7)}")
                                } else {
                                    val i8 = R.id.skipBtnClickView
                                    val skipBtnClickView = ViewBindings.findChildViewById<View>(rootView, i8)
                                    if (skipBtnClickView == null) {
                                        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i8)}")
                                    } else {
                                        val i9 = R.id.view_pager
                                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, i9)
                                        if (viewPager == null) {
                                            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i9)}")
                                        } else {
                                            // Arguments must follow the binding constructor's
                                            // order: root, adsView, dotsIndicator, nextBtn,
                                            // nextBtnClickView, skipBtn, skipBtnClickView,
                                            // viewPager.
                                            return ActivityOnBoardingBinding(
                                                parentView,
                                                adsView,
                                                dotsIndicator,
                                                nextBtn,
                                                nextBtnClickView,
                                                skipBtn,
                                                skipBtnClickView,
                                                viewPager
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
