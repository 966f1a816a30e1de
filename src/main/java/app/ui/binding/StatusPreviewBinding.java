/*
 * Holds the preview activity's root, ad frame, top bar and pager. The constructor's parameter
 * names differ from the field names: adsView is stored as adLayout, toolbar as appTopBar and
 * viewPager as vpager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import app.statuspreview.ActivityInflater;

/**
 * Binding for activity_status_preview (also imported as ActivityStatusPreviewBinding);
 * app.statuspreview.ActivityInflater checks its views.
 */
public final class StatusPreviewBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final FrameLayout adLayout;

	@NonNull
	public final MaterialToolbar appTopBar;

	@NonNull
	public final ViewPager2 vpager;

	public StatusPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsView,
			@NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.adLayout = adsView;
		this.appTopBar = toolbar;
		this.vpager = viewPager;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static StatusPreviewBinding inflate(@NonNull LayoutInflater inflater) {
		// No inflation happens in this class: inflate hands the whole job to
		// ActivityInflater.INSTANCE, the Kotlin object's singleton, and returns the binding it
		// builds.
		return ActivityInflater.INSTANCE.invoke(inflater);
	}
}
