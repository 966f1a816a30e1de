/*
 * Holds the views of the delete confirmation layout, which inflate builds under a ConstraintLayout
 * root. inflate looks up each required child, keeps the two buttons and returns the binding, and
 * getRoot hands that root back to whoever shows the dialog.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import statussaver.statusdownloader.save.wa.status.storysaver.R;

public final class DeleteDialogBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final AppCompatButton cancelButton;

	@NonNull
	public final AppCompatButton deleteButton;

	// The same buttons under their view ids' names, as the dialog's caller reads them.
	@NonNull
	public final AppCompatButton btnCancel;

	@NonNull
	public final AppCompatButton btnDelete;

	/**
	 * Each button is stored twice, under the cancelButton/deleteButton names and under the btn
	 * names, so both pairs refer to the same two objects.
	 */
	public DeleteDialogBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDelete) {
		this.rootView = rootView;
		this.cancelButton = btnCancel;
		this.deleteButton = btnDelete;
		this.btnCancel = btnCancel;
		this.btnDelete = btnDelete;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
		int i;
		// Inflated with no parent and not attached, so the returned tree stands alone until the
		// caller places it.
		View view = inflater.inflate(R.layout.delete_dialog, null, false);
		AppCompatButton btnCancel = ViewBindings.findChildViewById(view, R.id.btn_cancel);
		if (btnCancel == null) {
			i = R.id.btn_cancel;
		} else {
			AppCompatButton btnDelete = ViewBindings.findChildViewById(view, R.id.btn_delete);
			if (btnDelete == null) {
				i = R.id.btn_delete;
			} else {
				// The two text views are only checked for presence; neither is kept in the
				// binding.
				TextView tvDelete = ViewBindings.findChildViewById(view, R.id.tv_delete);
				if (tvDelete == null) {
					i = R.id.tv_delete;
				} else {
					if (ViewBindings.findChildViewById(view, R.id.tv_delete_desc) != null) {
						// The cast assumes the layout's root is a ConstraintLayout; any other root
						// type throws ClassCastException here.
						return new DeleteDialogBinding((ConstraintLayout) view, btnCancel, btnDelete);
					}
					i = R.id.tv_delete_desc;
				}
			}
		}
		// i holds the id of the first missing child in lookup order, and its resource name goes
		// into the message; for example, if btn_cancel exists but btn_delete does not, i is
		// btn_delete.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}
}
