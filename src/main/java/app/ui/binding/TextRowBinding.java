/*
 * Pairs a ConstraintLayout root with a single TextView, both passed in by the caller. getRoot
 * returns the root, and getAdActionTxt returns the same TextView object held in textView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView textView;

    public TextRowBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    /** The splash's ad notice (adActionTxt). */
    public final TextView getAdActionTxt() {
        return this.textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
