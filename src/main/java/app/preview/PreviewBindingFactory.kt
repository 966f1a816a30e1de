/*
 * Inflates the status preview layout and wraps its three required child views in a PreviewBinding,
 * serving as the factory function the preview fragment passes to its base class. The views are
 * looked up in a fixed order: audio, then image, then video. The first missing one aborts with a
 * NullPointerException that names its resource.
 */
package app.preview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView

import com.airbnb.lottie.LottieAnimationView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

import app.ui.binding.PreviewBinding

import androidx.viewbinding.ViewBindings

import statussaver.statusdownloader.save.wa.status.storysaver.R

object PreviewBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> PreviewBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): PreviewBinding {
        // The layout is always inflated without attaching, so the root can be returned as is. When
        // attachToParent is true, the root is added afterwards, and a null container then makes
        // the !! throw.
        val root = inflater.inflate(R.layout.fragment_status_preview, container, false)
        if (attachToParent) {
            container!!.addView(root)
        }

        // id of the view being looked up, reported when it is missing
        var id = R.id.audioView
        val audioView = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.audioView)
        if (audioView != null) {
            id = R.id.imageView
            val imageView = ViewBindings.findChildViewById<SubsamplingScaleImageView>(root, R.id.imageView)
            if (imageView != null) {
                id = R.id.videoView
                val videoView = ViewBindings.findChildViewById<PlayerView>(root, R.id.videoView)
                if (videoView != null) {
                    // The layout root must be a ConstraintLayout; any other root type fails this
                    // cast with a ClassCastException.
                    return PreviewBinding(root as ConstraintLayout, audioView, imageView, videoView)
                }
            }
        }
        // Reached when any lookup returns null. id still names the view that failed. For example,
        // a missing imageView is reported as imageView, because id moves past audioView only after
        // audioView was found.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}
