/*
 * Stores a ConstraintLayout root and two other views exactly as the constructor receives them.
 * getRoot returns that root, and no inflation or view lookup happens in this type.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PairLayoutBinding implements ViewBinding {

    public final View firstView;

    public final ConstraintLayout rootView;

    public final View secondView;

    public PairLayoutBinding(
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
