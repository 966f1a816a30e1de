/*
 * Holds the views of a screen under a ConstraintLayout root: a back image, a done image, a pulsing
 * layout, a list and an ad frame. There is no inflate method, so the constructor stores views its
 * caller found, and the getters give some of them second names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syneza.statussavermini.utils.PulsatorLayout;

public final class PulsatorListBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final FrameLayout frameLayout;

	@NonNull
	public final ImageView imageFirst;

	@NonNull
	public final ImageView imageSecond;

	@NonNull
	public final PulsatorLayout pulsatorLayout;

	@NonNull
	public final RecyclerView recyclerView;

	public PulsatorListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
			@NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
			@NonNull PulsatorLayout pulsatorLayout, @NonNull RecyclerView recyclerView) {
		this.rootView = rootView;
		this.frameLayout = frameLayout;
		this.imageFirst = imageFirst;
		this.imageSecond = imageSecond;
		this.pulsatorLayout = pulsatorLayout;
		this.recyclerView = recyclerView;
	}

	/** The ad container (adsView). */
	@NonNull
	public final FrameLayout getAdsView() {
		return frameLayout;
	}

	/** btn_back_press */
	@NonNull
	public final ImageView getIvBack() {
		// Returns the imageFirst field itself, so the back control and imageFirst are the same
		// view.
		return imageFirst;
	}

	/** btn_change_language, the Done button */
	@NonNull
	public final ImageView getBtnDone() {
		// Returns the imageSecond field itself; no separate view exists for the done button.
		return imageSecond;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}
}
