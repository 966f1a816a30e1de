/*
 * Wraps the empty-state views, which the caller finds and passes in, so an included empty layout
 * can be read through typed fields. The constructor stores the four views as given, and getRoot
 * returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout_empty_data, the empty state that fragment_media includes; built by
 * MediaFragmentBinding.inflate.
 */
public final class LayoutEmptyDataBinding implements ViewBinding {

    public final MaterialButton actionButton;

    public final AppCompatImageView imageView;

    public final ConstraintLayout rootView;

    public final AppCompatTextView tvTitle;

    /**
     * No lookups and no null checks happen here; the views passed must all come from the same
     * included layout so that getRoot and the fields agree.
     */
    public LayoutEmptyDataBinding(
            ConstraintLayout rootView,
            AppCompatImageView imageView,
            AppCompatTextView tvTitle,
            MaterialButton actionButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tvTitle = tvTitle;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
