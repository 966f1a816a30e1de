/*
 * Holds the saved-media screen's root, ad frame, anchor view, tab strip and pager, all passed in
 * by the caller. The constructor stores them, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_saved_main_screen, built by saved.tabs.SavedMainBindingFactory. The pager
 * is also read as vpSaved.
 */
public final class SavedMainBinding implements ViewBinding {

    public final FrameLayout adsView;

    public final View anchorSupportView;

    public final ConstraintLayout rootView;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public SavedMainBinding(
            ConstraintLayout rootView,
            FrameLayout adsView,
            View anchorSupportView,
            TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.anchorSupportView = anchorSupportView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Alias getter that returns the viewPager field itself, so code using vpSaved and code using
     * viewPager drive the same pager and the same adapter.
     */
    public ViewPager2 getVpSaved() {
        return viewPager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
