package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and two ConstraintLayouts passed in by the caller. There is no
 * inflate or null check here.
 */
public final class TripleLayoutBinding implements ViewBinding {

    public final ConstraintLayout firstLayout;

    public final ConstraintLayout rootView;

    public final ConstraintLayout secondLayout;

    public TripleLayoutBinding(
            ConstraintLayout rootView,
            ConstraintLayout firstLayout,
            ConstraintLayout secondLayout) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
