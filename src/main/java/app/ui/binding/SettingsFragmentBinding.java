/*
 * Binds the settings layout by mapping its views into an array indexed through the VIEWS table,
 * then hands selected entries to SettingsDataBinding. The public constructor builds that array and
 * chains to a private one. The private constructor fills the parent's fields, casts the remaining
 * entries, tags the root with the binding and asks for a first rebind. VIEWS, the array size and
 * every index used in the casts must stay in step.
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

import statussaver.statusdownloader.save.wa.status.storysaver.R;

public final class SettingsFragmentBinding extends SettingsDataBinding {

    /**
     * Maps each view id to its slot in the bindings array, from 1 to 55, leaving slot 0 for the
     * root layout; for example, R.id.menu_rate_us maps to 36.
     */
    public static final android.util.SparseIntArray VIEWS;
    static {
        VIEWS = new android.util.SparseIntArray();
        VIEWS.put(R.id.layout_toolbar, 1);
        VIEWS.put(R.id.premium_view, 2);
        VIEWS.put(R.id.iv_pro, 3);
        VIEWS.put(R.id.tv_remove_ad, 4);
        VIEWS.put(R.id.tv_remove_ad_desc, 5);
        VIEWS.put(R.id.btn_upgrade_now, 6);
        VIEWS.put(R.id.tv_general, 7);
        VIEWS.put(R.id.view, 8);
        VIEWS.put(R.id.menu_notification, 9);
        VIEWS.put(R.id.iv_storage, 10);
        VIEWS.put(R.id.tv_storage, 11);
        VIEWS.put(R.id.tv_storage_text, 12);
        VIEWS.put(R.id.switch_new_notification, 13);
        VIEWS.put(R.id.menu_save, 14);
        VIEWS.put(R.id.iv_auto_save, 15);
        VIEWS.put(R.id.tv_auto_save, 16);
        VIEWS.put(R.id.tv_auto_save_text, 17);
        VIEWS.put(R.id.switch_auto_save, 18);
        VIEWS.put(R.id.menu_theme, 19);
        VIEWS.put(R.id.iv_theme, 20);
        VIEWS.put(R.id.tv_theme, 21);
        VIEWS.put(R.id.tv_theme_text, 22);
        VIEWS.put(R.id.iv_arrow, 23);
        VIEWS.put(R.id.menu_language, 24);
        VIEWS.put(R.id.iv_language, 25);
        VIEWS.put(R.id.tv_language, 26);
        VIEWS.put(R.id.tv_language_text, 27);
        VIEWS.put(R.id.iv_arrow_language, 28);
        VIEWS.put(R.id.menu_how_to_use, 29);
        VIEWS.put(R.id.iv_how_to_use, 30);
        VIEWS.put(R.id.tv_how_to_use, 31);
        VIEWS.put(R.id.tv_how_to_use_text, 32);
        VIEWS.put(R.id.iv_arrow_how, 33);
        VIEWS.put(R.id.tv_more, 34);
        VIEWS.put(R.id.view_other, 35);
        VIEWS.put(R.id.menu_rate_us, 36);
        VIEWS.put(R.id.iv_rate_us, 37);
        VIEWS.put(R.id.tv_rate_us, 38);
        VIEWS.put(R.id.tv_rate_us_text, 39);
        VIEWS.put(R.id.iv_arrow_rate, 40);
        VIEWS.put(R.id.menu_share_app, 41);
        VIEWS.put(R.id.iv_share_app, 42);
        VIEWS.put(R.id.tv_share_app, 43);
        VIEWS.put(R.id.tv_share_app_text, 44);
        VIEWS.put(R.id.iv_arrow_share_app, 45);
        VIEWS.put(R.id.menu_privacy, 46);
        VIEWS.put(R.id.iv_privacy, 47);
        VIEWS.put(R.id.tv_privacy, 48);
        VIEWS.put(R.id.tv_privacy_text, 49);
        VIEWS.put(R.id.iv_arrow_privacy, 50);
        VIEWS.put(R.id.menu_terms, 51);
        VIEWS.put(R.id.iv_terms, 52);
        VIEWS.put(R.id.tv_terms, 53);
        VIEWS.put(R.id.tv_terms_text, 54);
        VIEWS.put(R.id.iv_arrow_terms, 55);
    }

    /**
     * Starts with all 64 bits set. The constructor narrows it to bit 0 before calling requestRebind.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings runs inside the argument of this(...) because Java allows no statement before a
     * constructor call, so the array exists before the private constructor reads it.
     */
    public SettingsFragmentBinding(@NonNull View root) {
        this(root, mapBindings(root));
    }

    // Collects the layout's views by their index in VIEWS; index 0 is the root layout
    private static Object[] mapBindings(View root) {
        // 56 slots: index 0 for the root plus the 55 indices in VIEWS. A view added to VIEWS with
        // a higher index needs this size raised too, or its index falls outside the array.
        final Object[] bindings = new Object[56];
        ViewDataBinding.mapBindings(root, bindings, VIEWS, true);
        return bindings;
    }

    private SettingsFragmentBinding(View root, Object[] bindings) {
        // Each argument is the slot that VIEWS gives that view, passed in the parent's parameter
        // order: slot 6 is btn_upgrade_now, slot 1 is layout_toolbar and slot 36 is menu_rate_us.
        // A view of the wrong class fails its cast with ClassCastException, while a slot left null
        // passes through as null.
        super(root,
                (TextView) bindings[6],
                (ImageView) bindings[3],
                (MaterialToolbar) bindings[1],
                (ConstraintLayout) bindings[29],
                (ConstraintLayout) bindings[24],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[46],
                (ConstraintLayout) bindings[36],
                (ConstraintLayout) bindings[14],
                (ConstraintLayout) bindings[41],
                (ConstraintLayout) bindings[51],
                (ConstraintLayout) bindings[19],
                (View) bindings[2],
                (SwitchCompat) bindings[18],
                (SwitchMaterial) bindings[13],
                (MaterialTextView) bindings[27],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (MaterialTextView) bindings[22],
                (View) bindings[8],
                (View) bindings[35]);
        // Type checks for the views that are not kept as fields
        final ImageView ivArrow = (ImageView) bindings[23];
        final ImageView ivArrowHow = (ImageView) bindings[33];
        final ImageView ivArrowLanguage = (ImageView) bindings[28];
        final ImageView ivArrowPrivacy = (ImageView) bindings[50];
        final ImageView ivArrowRate = (ImageView) bindings[40];
        final ImageView ivArrowShareApp = (ImageView) bindings[45];
        final ImageView ivArrowTerms = (ImageView) bindings[55];
        final ImageView ivAutoSave = (ImageView) bindings[15];
        final ImageView ivHowToUse = (ImageView) bindings[30];
        final ImageView ivLanguage = (ImageView) bindings[25];
        final ImageView ivPrivacy = (ImageView) bindings[47];
        final ImageView ivRateUs = (ImageView) bindings[37];
        final ImageView ivShareApp = (ImageView) bindings[42];
        final ImageView ivStorage = (ImageView) bindings[10];
        final ImageView ivTerms = (ImageView) bindings[52];
        final ImageView ivTheme = (ImageView) bindings[20];
        // Each text slot is cast to either TextView or MaterialTextView, so a MaterialTextView
        // slot that holds a plain TextView throws here.
        final TextView tvAutoSave = (TextView) bindings[16];
        final MaterialTextView tvAutoSaveText = (MaterialTextView) bindings[17];
        final TextView tvGeneral = (TextView) bindings[7];
        final TextView tvHowToUse = (TextView) bindings[31];
        final MaterialTextView tvHowToUseText = (MaterialTextView) bindings[32];
        final TextView tvLanguage = (TextView) bindings[26];
        final TextView tvMore = (TextView) bindings[34];
        final TextView tvPrivacy = (TextView) bindings[48];
        final MaterialTextView tvPrivacyText = (MaterialTextView) bindings[49];
        final TextView tvRateUs = (TextView) bindings[38];
        final MaterialTextView tvRateUsText = (MaterialTextView) bindings[39];
        final TextView tvShareApp = (TextView) bindings[43];
        final MaterialTextView tvShareAppText = (MaterialTextView) bindings[44];
        final TextView tvStorage = (TextView) bindings[11];
        final MaterialTextView tvStorageText = (MaterialTextView) bindings[12];
        final TextView tvTerms = (TextView) bindings[53];
        final MaterialTextView tvTermsText = (MaterialTextView) bindings[54];
        final TextView tvTheme = (TextView) bindings[21];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging root with this binding lets code that holds only the view find the binding under
        // the R.id.dataBinding key.
        root.setTag(R.id.dataBinding, this);
        // Written under this object's lock, and done before requestRebind runs.
        synchronized (this) {
            // Narrowing the flags from all bits set to only bit 0 leaves one dirty flag for the
            // first rebind to act on.
            mDirtyFlags = 0x1L;
        }
        // Called last, after every field and tag is set, so the rebind never sees a partly built
        // binding.
        requestRebind();
    }
}
