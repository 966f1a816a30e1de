/*
 * Inflates theme_dialog and, in the private constructor, finds the four row buttons, three radio
 * buttons and three labels by id, so inflate is the only way to build one. Each radio button and
 * each label is stored under two field names by a chained assignment. The two name sets therefore
 * always hold the same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import statussaver.statusdownloader.save.wa.status.storysaver.R;

/**
 * Binding for theme_dialog: three rows (system default, light, dark) and Done. The screen reads
 * the rows by theme name, the option listeners by position (first, second, third): both name
 * sets hold the same views.
 */
public final class ThemeDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so callers can use only View methods on the three rows and Done without
     * a cast.
     */
    public final View btnSystemDefault, btnLightTheme, btnDarkTheme, btnThemeDone;

    public final RadioButton defaultCheck, lightCheck, darkCheck;

    public final TextView txtDefault, txtLight, txtDark;

    public final RadioButton firstRadio, secondRadio, thirdRadio;

    public final TextView firstText, secondText, thirdText;

    private ThemeDialogBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        btnSystemDefault = rootView.findViewById(R.id.btn_system_default);
        btnLightTheme = rootView.findViewById(R.id.btn_light_theme);
        btnDarkTheme = rootView.findViewById(R.id.btn_dark_theme);
        btnThemeDone = rootView.findViewById(R.id.btn_theme_done);
        // The assignment runs right to left: defaultCheck gets the lookup result, then firstRadio
        // gets the same reference; a missing id leaves both fields null.
        firstRadio = defaultCheck = rootView.findViewById(R.id.default_check);
        secondRadio = lightCheck = rootView.findViewById(R.id.light_check);
        thirdRadio = darkCheck = rootView.findViewById(R.id.dark_check);
        firstText = txtDefault = rootView.findViewById(R.id.txt_default);
        secondText = txtLight = rootView.findViewById(R.id.txt_light);
        thirdText = txtDark = rootView.findViewById(R.id.txt_dark);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout's root must be a ConstraintLayout for this cast to succeed; it is inflated
        // without a parent and is not attached.
        return new ThemeDialogBinding((ConstraintLayout) inflater.inflate(R.layout.theme_dialog, null, false));
    }
}
