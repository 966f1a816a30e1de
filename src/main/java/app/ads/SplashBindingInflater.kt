/*
 * Builds the splash screen's binding from a layout inflater, inflating without a parent and
 * looking up five child views in a fixed order. The first missing view stops the build with a
 * NullPointerException naming its full resource name. Only the root and adActionTxt go into
 * FragmentSplashBinding; the animation, logo, splashOne and text views just have to be present for
 * inflation to succeed.
 */
package app.ads

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.syneza.statussavermini.databinding.FragmentSplashBinding
import statussaver.statusdownloader.save.wa.status.storysaver.R

/**
 * A single shared function value, so the same instance can be handed to any code that expects an
 * inflate function.
 */
object SplashBindingInflater : Function1<LayoutInflater, FragmentSplashBinding> {
    /** The inflater itself, under the name SplashActivity passes to BaseActivity. */
    val instance: SplashBindingInflater get() = this

    public override fun invoke(p1: LayoutInflater): FragmentSplashBinding {
        // A null parent with attachToRoot false returns the root unattached and without parent
        // layout params.
        val rootView = p1.inflate(R.layout.fragment_splash, null, false)
        val i = R.id.adActionTxt
        val adActionTxt = ViewBindings.findChildViewById<TextView>(rootView, i)
        if (adActionTxt == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i)}")
        } else {
            val i2 = R.id.splashAnim
            val splashAnim = ViewBindings.findChildViewById<LottieAnimationView>(rootView, i2)
            if (splashAnim == null) {
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i2)}")
            } else {
                val i3 = R.id.splash_logo
                val splashLogo = ViewBindings.findChildViewById<ImageView>(rootView, i3)
                if (splashLogo == null) {
                    throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i3)}")
                } else {
                    val i4 = R.id.splashOne
                    val splashOne = ViewBindings.findChildViewById<ConstraintLayout>(rootView, i4)
                    if (splashOne == null) {
                        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i4)}")
                    } else {
                        val i5 = R.id.tvSplashText
                        val tvSplashText = ViewBindings.findChildViewById<TextView>(rootView, i5)
                        if (tvSplashText == null) {
                            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i5)}")
                        } else {
                            // Requires the layout's root to be a ConstraintLayout; any other type
                            // throws ClassCastException after all lookups have passed.
                            val parentView = rootView as ConstraintLayout
                            return FragmentSplashBinding(parentView, adActionTxt)
                        }
                    }
                }
            }
        }
    }
}
