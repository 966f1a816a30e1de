/*
 * Holds a ConstraintLayout root and two child ConstraintLayouts. Its static inflate builds an
 * instance through a shared inflater object instead of finding the views itself, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

    /** The permission rows' names: in permisson_dialog_above_10 both are the one Allow button (secondLayout). */
    public ConstraintLayout getLinAllFolder() {
        return secondLayout;
    }

    public ConstraintLayout getLinStatusFolder() {
        return secondLayout;
    }

    /** permisson_dialog_above_10's binding, built by dialogs.PermissionDialogBindingInflater (cancel, grant). */
    public static TripleLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // All three arguments pass through unchanged, so any attaching to parent happens inside
        // the delegate; this method adds no checks and returns whatever the delegate returns.
        return dialogs.PermissionDialogBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
