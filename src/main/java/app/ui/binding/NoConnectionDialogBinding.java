/*
 * Holds the no-connection dialog's root, its two option buttons and its close image, all found and
 * passed in by the caller. The constructor only stores them, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for no_connection_dialog; dialogs.NoConnectionDialogBindingInflater builds it.
 */
public final class NoConnectionDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnData;

    @NonNull
    public final AppCompatButton btnWifi;

    @NonNull
    public final ImageView crossBtn;

    /**
     * btnData and btnWifi share a type, so passing them in swapped order compiles but makes each
     * field refer to the other button.
     */
    public NoConnectionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnData,
            @NonNull AppCompatButton btnWifi, @NonNull ImageView crossBtn) {
        this.rootView = rootView;
        this.btnData = btnData;
        this.btnWifi = btnWifi;
        this.crossBtn = crossBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
