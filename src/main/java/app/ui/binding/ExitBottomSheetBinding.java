/*
 * Inflates exit_bottom_sheet and finds its ad frame, exit text and rating bar by id in the private
 * constructor, so inflate is the only way to build one. The layout's root must be a
 * ConstraintLayout for the cast in inflate to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.willy.ratingbar.ScaleRatingBar;

import statussaver.statusdownloader.save.wa.status.storysaver.R;

/**
 * Binding for exit_bottom_sheet: the exit ad slot, the Exit button and the rating stars.
 */
public final class ExitBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adsView;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final ScaleRatingBar ratingBar;

    private ExitBottomSheetBinding(@NonNull ConstraintLayout rootView) {
        // The @NonNull fields are not checked: a lookup that finds no view leaves null in the
        // field despite the annotation.
        this.rootView = rootView;
        adsView = rootView.findViewById(R.id.adsView);
        tvExit = rootView.findViewById(R.id.tvExit);
        ratingBar = rootView.findViewById(R.id.ratingBar);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent and is not attached; the caller must place it, for
        // example as a bottom sheet's content view.
        return new ExitBottomSheetBinding((ConstraintLayout) inflater.inflate(R.layout.exit_bottom_sheet, null, false));
    }
}
