/*
 * Holds a ConstraintLayout given by the caller and returns it as the ViewBinding root; nothing is
 * inflated or looked up here.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoadingLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public LoadingLayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
