/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, which both getRoot and
 * getRootLayout return.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootOnlyBinding(@NonNull final ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /** Inflates activity_main (MainActivity's MainActivityBinding::inflate); see app.callbacks.ActivityMainInflater. */
  @NonNull
  public static RootOnlyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Delegates all inflation to the shared INSTANCE, so this class does no view lookup of its
    // own.
    return app.callbacks.ActivityMainInflater.INSTANCE.invoke(inflater);
  }

  /** activity_main's root, rootLayout. */
  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
