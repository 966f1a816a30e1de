/*
 * Holds the three media views of one status preview page and the root that getRoot returns. They
 * are an animation view for audio, a scalable image view and a media3 PlayerView. The constructor
 * stores them as passed, and nothing here decides which one is visible.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Binding for fragment_status_preview; app.preview.PreviewBindingFactory inflates it.
 */
public final class PreviewBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final LottieAnimationView audioView;

	@NonNull
	public final SubsamplingScaleImageView imageView;

	@NonNull
	public final PlayerView videoView;

	/**
	 * The annotations require all three media views, so every page carries each of them whatever
	 * kind of status it shows.
	 */
	public PreviewBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView audioView,
			@NonNull SubsamplingScaleImageView imageView, @NonNull PlayerView videoView) {
		this.rootView = rootView;
		this.audioView = audioView;
		this.imageView = imageView;
		this.videoView = videoView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}
}
