// Stand-in for the data-binding runtime's base binding class ViewDataBinding (the
// served runtime needs the data-binding compiler's generated classes, and no annotation processor
// runs here): only what SettingsDataBinding / SettingsFragmentBinding call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Puts each view whose id VIEWS maps into its slot of bindings; the root takes slot 0. */
    protected static void mapBindings(View view, Object[] bindings, SparseIntArray views, boolean isRoot) {
        if (isRoot) {
            bindings[0] = view;
        } else {
            int slot = views.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) mapBindings(group.getChildAt(i), bindings, views, false);
        }
    }

    /** Runs the pending bindings; these layouts bind no variables. */
    protected void requestRebind() {
    }
}
