/*
 * Inflates activity_setting without attaching it and looks up every settings view by id once, in
 * the constructor, so readers get plain final fields. Only inflate can build it, because the
 * constructor is private. inflate casts the inflated root to ConstraintLayout, so the layout's
 * root must be one. rootView and contentLayout are the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import statussaver.statusdownloader.save.wa.status.storysaver.R;

/**
 * The plain binding of activity_setting that SettingActivity and its listeners read; the ids are
 * those of SettingsFragmentBinding's VIEWS map.
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView, contentLayout;

    public final MaterialToolbar toolbar;

    public final ConstraintLayout languageMenu, howToUseMenu, rateUsMenu, shareAppMenu, privacyMenu,
            termsMenu, themeMenu, notificationMenu, saveMenu;

    public final View premiumView;

    public final ImageView ivPro;

    public final TextView tvRemoveAd, tvRemoveAdDesc, btnUpgradeNow, themeText, languageText;

    public final SwitchCompat autoSaveSwitch, newNotificationSwitch;

    private ActivitySettingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = this.contentLayout = rootView;
        // Each lookup searches the root and all of its descendants and takes the first view that
        // carries the id.
        toolbar = rootView.findViewById(R.id.layout_toolbar);
        languageMenu = rootView.findViewById(R.id.menu_language);
        howToUseMenu = rootView.findViewById(R.id.menu_how_to_use);
        rateUsMenu = rootView.findViewById(R.id.menu_rate_us);
        shareAppMenu = rootView.findViewById(R.id.menu_share_app);
        privacyMenu = rootView.findViewById(R.id.menu_privacy);
        termsMenu = rootView.findViewById(R.id.menu_terms);
        themeMenu = rootView.findViewById(R.id.menu_theme);
        notificationMenu = rootView.findViewById(R.id.menu_notification);
        saveMenu = rootView.findViewById(R.id.menu_save);
        premiumView = rootView.findViewById(R.id.premium_view);
        ivPro = rootView.findViewById(R.id.iv_pro);
        tvRemoveAd = rootView.findViewById(R.id.tv_remove_ad);
        tvRemoveAdDesc = rootView.findViewById(R.id.tv_remove_ad_desc);
        btnUpgradeNow = rootView.findViewById(R.id.btn_upgrade_now);
        themeText = rootView.findViewById(R.id.tv_theme_text);
        languageText = rootView.findViewById(R.id.tv_language_text);
        // The switches are typed SwitchCompat; a view of another type under these ids throws
        // ClassCastException here, when the binding is constructed.
        autoSaveSwitch = rootView.findViewById(R.id.switch_auto_save);
        newNotificationSwitch = rootView.findViewById(R.id.switch_new_notification);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflater returns the layout's root
        // detached, and its layout_ attributes get no parent LayoutParams until the caller
        // attaches it.
        return new ActivitySettingBinding((ConstraintLayout) inflater.inflate(R.layout.activity_setting, null, false));
    }
}
