/*
 * Wraps a layout whose only bound view is its ConstraintLayout root; the constructor stores that
 * root and getRoot returns the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleLayoutBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	public SimpleLayoutBinding(@NonNull ConstraintLayout rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}
}
