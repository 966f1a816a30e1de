/*
 * Keeps a caller-supplied ConstraintLayout root and two further views as public final fields.
 * getRoot returns the root, and nothing here inflates a layout or checks the views for null.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PairLayoutAltBinding implements ViewBinding {

    public final View firstView;

    public final ConstraintLayout rootView;

    public final View secondView;

    public PairLayoutAltBinding(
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
