/*
 * Inflates fragment_status_main and collects its adsView and adsViewTop frames, anchorSupportView,
 * tabLayout and viewPager into final fields. inflate looks up each id in a fixed order and records
 * the id before each lookup. At the first view not found, it throws a NullPointerException naming
 * that id; a fully resolved layout yields the binding with the inflated root cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import util.ViewUtils;

import com.google.android.material.tabs.TabLayout;

import statussaver.statusdownloader.save.wa.status.storysaver.R;

public final class StatusMainFragmentBinding implements ViewBinding {

    public final FrameLayout adsView;

    public final FrameLayout adsViewTop;

    public final View anchorSupportView;

    public final ConstraintLayout rootView;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public StatusMainFragmentBinding(
            ConstraintLayout rootView,
            FrameLayout adsView,
            FrameLayout adsViewTop,
            View anchorSupportView,
            TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.adsViewTop = adsViewTop;
        this.anchorSupportView = anchorSupportView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static StatusMainFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching still lets parent supply layout params. When
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_status_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always names the view whose lookup is about to run. For example, if tabLayout is
        // absent, id is R.id.tabLayout when control reaches the throw, and the message ends with
        // that id's resource name.
        int id = R.id.adsView;
        FrameLayout adsView = (FrameLayout) ViewUtils.findChildViewById(R.id.adsView, root);
        if (adsView != null) {
            id = R.id.adsViewTop;
            FrameLayout adsViewTop = (FrameLayout) ViewUtils.findChildViewById(R.id.adsViewTop, root);
            if (adsViewTop != null) {
                id = R.id.anchorSupportView;
                View anchorSupportView = ViewUtils.findChildViewById(R.id.anchorSupportView, root);
                if (anchorSupportView != null) {
                    id = R.id.tabLayout;
                    TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(R.id.tabLayout, root);
                    if (tabLayout != null) {
                        id = R.id.viewPager;
                        ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(R.id.viewPager, root);
                        if (viewPager != null) {
                            // Each earlier cast throws ClassCastException if a view of another
                            // type carries that id, and the root cast does the same if the root is
                            // not a ConstraintLayout.
                            return new StatusMainFragmentBinding(
                                    (ConstraintLayout) root,
                                    adsView,
                                    adsViewTop,
                                    anchorSupportView,
                                    tabLayout,
                                    viewPager);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Returns the same ViewPager2 object as the viewPager field.
     */
    public ViewPager2 getVpPhotos() {
        return viewPager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
