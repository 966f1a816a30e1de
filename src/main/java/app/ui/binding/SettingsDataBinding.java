/*
 * Declares the typed view fields of a settings screen on top of ViewDataBinding and leaves the
 * lookup of each view to a subclass. The subclass finds and casts the views, then passes them to
 * the constructor in its fixed parameter order, and the root goes to the superclass. Since the
 * class is abstract, it is only ever created through such a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public abstract class SettingsDataBinding extends ViewDataBinding {

    /**
     * Set to 0 in the static block, so it is a blank final that is fixed once the class loads.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final TextView btnUpgradeNow;

    @NonNull
    public final ImageView ivPro;

    /**
     * The field is named layoutToolbar while the constructor parameter is toolbar; both hold the
     * same object.
     */
    @NonNull
    public final MaterialToolbar layoutToolbar;

    @NonNull
    public final ConstraintLayout menuHowToUse;

    @NonNull
    public final ConstraintLayout menuLanguage;

    @NonNull
    public final ConstraintLayout menuNotification;

    @NonNull
    public final ConstraintLayout menuPrivacy;

    @NonNull
    public final ConstraintLayout menuRateUs;

    @NonNull
    public final ConstraintLayout menuSave;

    @NonNull
    public final ConstraintLayout menuShareApp;

    @NonNull
    public final ConstraintLayout menuTerms;

    @NonNull
    public final ConstraintLayout menuTheme;

    @NonNull
    public final View premiumView;

    /**
     * switchAutoSave is a SwitchCompat while switchNewNotification is a SwitchMaterial, so callers
     * must use the declared type of each.
     */
    @NonNull
    public final SwitchCompat switchAutoSave;

    @NonNull
    public final SwitchMaterial switchNewNotification;

    @NonNull
    public final MaterialTextView tvLanguageText;

    @NonNull
    public final TextView tvRemoveAd;

    @NonNull
    public final TextView tvRemoveAdDesc;

    @NonNull
    public final MaterialTextView tvThemeText;

    /**
     * view and viewOther are plain Views whose role their type does not show; the subclass fills
     * them from the view and view_other ids.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View viewOther;

    /**
     * The subclass's super call must match this parameter order exactly. Swapping two
     * ConstraintLayout arguments still compiles but binds the wrong menu row to each field.
     */
    public SettingsDataBinding(
            @NonNull View root,
            @NonNull TextView btnUpgradeNow,
            @NonNull ImageView ivPro,
            @NonNull MaterialToolbar toolbar,
            @NonNull ConstraintLayout menuHowToUse,
            @NonNull ConstraintLayout menuLanguage,
            @NonNull ConstraintLayout menuNotification,
            @NonNull ConstraintLayout menuPrivacy,
            @NonNull ConstraintLayout menuRateUs,
            @NonNull ConstraintLayout menuSave,
            @NonNull ConstraintLayout menuShareApp,
            @NonNull ConstraintLayout menuTerms,
            @NonNull ConstraintLayout menuTheme,
            @NonNull View premiumView,
            @NonNull SwitchCompat switchAutoSave,
            @NonNull SwitchMaterial switchNewNotification,
            @NonNull MaterialTextView tvLanguageText,
            @NonNull TextView tvRemoveAd,
            @NonNull TextView tvRemoveAdDesc,
            @NonNull MaterialTextView tvThemeText,
            @NonNull View view,
            @NonNull View viewOther) {
        // Java requires the super call first, so the root reaches ViewDataBinding before any field
        // is assigned.
        super(root);
        this.btnUpgradeNow = btnUpgradeNow;
        this.ivPro = ivPro;
        this.layoutToolbar = toolbar;
        this.menuHowToUse = menuHowToUse;
        this.menuLanguage = menuLanguage;
        this.menuNotification = menuNotification;
        this.menuPrivacy = menuPrivacy;
        this.menuRateUs = menuRateUs;
        this.menuSave = menuSave;
        this.menuShareApp = menuShareApp;
        this.menuTerms = menuTerms;
        this.menuTheme = menuTheme;
        this.premiumView = premiumView;
        this.switchAutoSave = switchAutoSave;
        this.switchNewNotification = switchNewNotification;
        this.tvLanguageText = tvLanguageText;
        this.tvRemoveAd = tvRemoveAd;
        this.tvRemoveAdDesc = tvRemoveAdDesc;
        this.tvThemeText = tvThemeText;
        this.view = view;
        this.viewOther = viewOther;
    }
}
