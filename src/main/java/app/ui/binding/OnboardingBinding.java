/*
 * Holds the views of an onboarding screen under a ConstraintLayout root: a pager with a dots
 * indicator, title and description texts, two divider views and a frame for ads. No inflate is
 * defined here, so the constructor only stores views that its caller has already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class OnboardingBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final FrameLayout frameLayout;

	@NonNull
	public final DotsIndicator dotsIndicator;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final View firstDivider;

	@NonNull
	public final TextView descriptionText;

	@NonNull
	public final View secondDivider;

	@NonNull
	public final ViewPager2 viewPager;

	public OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
			@NonNull DotsIndicator dotsIndicator, @NonNull TextView titleText,
			@NonNull View firstDivider, @NonNull TextView descriptionText,
			@NonNull View secondDivider, @NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.frameLayout = frameLayout;
		this.dotsIndicator = dotsIndicator;
		this.titleText = titleText;
		this.firstDivider = firstDivider;
		this.descriptionText = descriptionText;
		this.secondDivider = secondDivider;
		this.viewPager = viewPager;
	}

	/** The ad container (adsView). */
	@NonNull
	public final FrameLayout getAdsView() {
		// Returns the same FrameLayout object as the frameLayout field, so either name reaches one
		// container.
		return frameLayout;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}
}
