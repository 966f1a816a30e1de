/*
 * Inflates fragment_media and builds a binding around its RecyclerView (rvStatus), ProgressBar and
 * empty-state views. inflate checks views in a fixed order: emptyView and layout_empty_data under
 * the root, then the children of layout_empty_data, then layout_empty_saved_data and its children,
 * then loader and rv_status. The children of layout_empty_data are wrapped in a
 * LayoutEmptyDataBinding, while the children of layout_empty_saved_data are only checked for
 * presence. At the first view not found, a NullPointerException names its id. The extra getters
 * return the same field objects under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import util.ViewUtils;

import com.google.android.material.button.MaterialButton;

import statussaver.statusdownloader.save.wa.status.storysaver.R;

public final class MediaFragmentBinding implements ViewBinding {

    /**
     * Built inside inflate from the layout_empty_data subtree: its root ConstraintLayout,
     * imageView, tv_title and the understand button. tv_description and both guidelines must exist
     * but are not passed in.
     */
    public final LayoutEmptyDataBinding emptyDataLayout;

    /**
     * Holds the view found under R.id.emptyView as a plain View, so any view type satisfies that
     * lookup.
     */
    public final View emptyView;

    public final ProgressBar loader;

    public final ConstraintLayout rootView;

    public final RecyclerView rvStatus;

    public MediaFragmentBinding(
            ConstraintLayout rootView,
            View emptyView,
            LayoutEmptyDataBinding emptyDataLayout,
            ProgressBar loader,
            RecyclerView rvStatus) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.emptyDataLayout = emptyDataLayout;
        this.loader = loader;
        this.rvStatus = rvStatus;
    }

    /**
     * Callers passing attachToParent true must pass a non-null parent, because addView is called
     * on it directly.
     */
    public static MediaFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching still lets parent supply the root's layout
        // params, and the attach step stays under the caller's flag.
        View root = inflater.inflate(R.layout.fragment_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the root-level view being looked up. emptyDataId and savedDataId do the same
        // inside each subtree, so each throw names the exact view that was not found.
        int id = R.id.emptyView;
        View emptyView = ViewUtils.findChildViewById(R.id.emptyView, root);
        // A missing view directly under the root breaks out to the error below
        missingRootView: {
            if (emptyView != null) {
                id = R.id.layout_empty_data;
                // Children of layout_empty_data are looked up with emptyDataView as the starting
                // view rather than root.
                View emptyDataView = ViewUtils.findChildViewById(R.id.layout_empty_data, root);
                if (emptyDataView != null) {
                    int emptyDataId = R.id.guideLineEnd;
                    if (((Guideline) ViewUtils.findChildViewById(R.id.guideLineEnd, emptyDataView)) != null) {
                        emptyDataId = R.id.guideLineStart;
                        if (((Guideline) ViewUtils.findChildViewById(R.id.guideLineStart, emptyDataView)) != null) {
                            emptyDataId = R.id.imageView;
                            AppCompatImageView imageView = (AppCompatImageView) ViewUtils.findChildViewById(R.id.imageView, emptyDataView);
                            if (imageView != null) {
                                // This cast runs only after imageView is found. If
                                // layout_empty_data is not a ConstraintLayout, it throws
                                // ClassCastException instead of the missing-view error.
                                ConstraintLayout emptyDataRoot = (ConstraintLayout) emptyDataView;
                                emptyDataId = R.id.tv_description;
                                if (((AppCompatTextView) ViewUtils.findChildViewById(R.id.tv_description, emptyDataView)) != null) {
                                    emptyDataId = R.id.tv_title;
                                    AppCompatTextView tvTitle = (AppCompatTextView) ViewUtils.findChildViewById(R.id.tv_title, emptyDataView);
                                    if (tvTitle != null) {
                                        emptyDataId = R.id.understand;
                                        MaterialButton button = (MaterialButton) ViewUtils.findChildViewById(R.id.understand, emptyDataView);
                                        if (button != null) {
                                            // The nested binding is created before the saved-data
                                            // checks, but it reaches the caller only if every
                                            // later lookup succeeds.
                                            LayoutEmptyDataBinding emptyDataLayout = new LayoutEmptyDataBinding(
                                                    emptyDataRoot,
                                                    imageView,
                                                    tvTitle,
                                                    button);
                                            id = R.id.layout_empty_saved_data;
                                            View savedEmptyView = ViewUtils.findChildViewById(R.id.layout_empty_saved_data, root);
                                            if (savedEmptyView != null) {
                                                // The five views under layout_empty_saved_data are
                                                // checked in this order: btn_how_to_use, btn_icon,
                                                // btn_txt, no_media_files, tv_no_files.
                                                int savedDataId = R.id.btn_how_to_use;
                                                if (((ConstraintLayout) ViewUtils.findChildViewById(R.id.btn_how_to_use, savedEmptyView)) != null) {
                                                    savedDataId = R.id.btn_icon;
                                                    if (((ImageView) ViewUtils.findChildViewById(R.id.btn_icon, savedEmptyView)) != null) {
                                                        savedDataId = R.id.btn_txt;
                                                        if (((TextView) ViewUtils.findChildViewById(R.id.btn_txt, savedEmptyView)) != null) {
                                                            savedDataId = R.id.no_media_files;
                                                            if (((ImageView) ViewUtils.findChildViewById(R.id.no_media_files, savedEmptyView)) != null) {
                                                                savedDataId = R.id.tv_no_files;
                                                                if (((TextView) ViewUtils.findChildViewById(R.id.tv_no_files, savedEmptyView)) != null) {
                                                                    ConstraintLayout layoutEmptySavedData = (ConstraintLayout) savedEmptyView;
                                                                    // Reached only when all five saved-data views exist.
                                                                    // The cast on the line above throws
                                                                    // ClassCastException if layout_empty_saved_data is
                                                                    // not a ConstraintLayout.
                                                                    id = R.id.loader;
                                                                    ProgressBar loader = (ProgressBar) ViewUtils.findChildViewById(R.id.loader, root);
                                                                    if (loader != null) {
                                                                        id = R.id.rv_status;
                                                                        RecyclerView rvStatus = (RecyclerView) ViewUtils.findChildViewById(R.id.rv_status, root);
                                                                        if (rvStatus != null) {
                                                                            return new MediaFragmentBinding(
                                                                                    (ConstraintLayout) root,
                                                                                    emptyView,
                                                                                    emptyDataLayout,
                                                                                    loader,
                                                                                    rvStatus);
                                                                        }
                                                                    }
                                                                    // A missing loader or rv_status jumps to the final
                                                                    // throw with id set to R.id.loader or
                                                                    // R.id.rv_status, so the message names that
                                                                    // root-level view.
                                                                    break missingRootView;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when a child of layout_empty_saved_data is
                                                // missing. For example, if btn_txt is absent,
                                                // savedDataId is R.id.btn_txt, and its name is
                                                // resolved through savedEmptyView's resources.
                                                throw new NullPointerException("Missing required view with ID: ".concat(savedEmptyView.getResources().getResourceName(savedDataId)));
                                            }
                                            // Reached only when layout_empty_saved_data itself is
                                            // absent, which leaves id at
                                            // R.id.layout_empty_saved_data for the final throw.
                                            break missingRootView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Any missing child of layout_empty_data lands here. For example, a missing
                    // understand button leaves emptyDataId at R.id.understand.
                    throw new NullPointerException("Missing required view with ID: ".concat(emptyDataView.getResources().getResourceName(emptyDataId)));
                }
            }
        }
        // Receives both the breaks above and the fall-out from the label block. For example, a
        // null emptyView skips the whole block with id still at R.id.emptyView.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    // Other names the pages read for the same views
    public RecyclerView getRecyclerView() {
        return rvStatus;
    }

    public ProgressBar getProgressBar() {
        return loader;
    }

    public LayoutEmptyDataBinding getEmptyState() {
        return emptyDataLayout;
    }

    /**
     * Returns the emptyView field itself, so changes made through either name affect the same
     * view.
     */
    public View getHeaderView() {
        return emptyView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
