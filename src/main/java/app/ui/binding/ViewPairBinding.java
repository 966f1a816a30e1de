/*
 * Wraps a caller-supplied ConstraintLayout root and two other views in public final fields.
 * getRoot returns the root; nothing here inflates, looks up or null-checks a view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPairBinding implements ViewBinding {

    public final View firstView;

    public final ConstraintLayout rootView;

    public final View secondView;

    public ViewPairBinding(
            ConstraintLayout rootView,
            View firstView,
            View secondView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
