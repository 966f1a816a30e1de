/*
 * Builds the home screen's view holder from either a fresh inflation or an existing view tree.
 * inflate can add the root to parent, then bind looks up the five required children and fails fast
 * if any is absent. The root itself is the DrawerLayout, exposed both as rootView and as
 * drawerLayout. The pager is exposed both as vpStatusMain and, through getViewPager, as viewPager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.statuses.ViewUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import statussaver.statusdownloader.save.wa.status.storysaver.R;

/**
 * Binding for fragment_home: the drawer root, the two toolbars, the bottom navigation and the
 * pager of the three home pages (vpStatusMain, also read as viewPager).
 */
public final class FragmentHomeBinding implements ViewBinding {

    public final DrawerLayout drawerLayout;

    public final BottomNavigationView navView;

    public final DrawerLayout rootView;

    public final Toolbar toolbar;

    public final Toolbar toolbarSelection;

    public final TextView tvSelectedItemCount;

    public final ViewPager2 vpStatusMain;

    public FragmentHomeBinding(
            DrawerLayout rootView,
            BottomNavigationView navView,
            Toolbar toolbar,
            Toolbar toolbarSelection,
            TextView tvSelectedItemCount,
            ViewPager2 vpStatusMain) {
        this.rootView = rootView;
        // Same object as rootView; the drawer is the layout's root, not a child found by id.
        this.drawerLayout = rootView;
        this.navView = navView;
        this.toolbar = toolbar;
        this.toolbarSelection = toolbarSelection;
        this.tvSelectedItemCount = tvSelectedItemCount;
        this.vpStatusMain = vpStatusMain;
    }

    public ViewPager2 getViewPager() {
        return vpStatusMain;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, even when attachToParent is true, so that the
        // call returns the layout's root rather than parent; parent is still used to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Attached by hand after inflation; parent must be non-null whenever attachToParent is
            // true, or this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View root) {
        // id is reassigned before each lookup so that, when one fails, it still holds the id of
        // the first missing view for the error message. For example, if navView and toolbar are
        // found but toolbarSelection is not, id is left at R.id.toolbarSelection.
        int id = R.id.navView;
        BottomNavigationView navView = (BottomNavigationView) ViewUtils.findChildViewById(id, root);
        if (navView != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewUtils.findChildViewById(id, root);
            if (toolbar != null) {
                id = R.id.toolbarSelection;
                Toolbar toolbarSelection = (Toolbar) ViewUtils.findChildViewById(id, root);
                if (toolbarSelection != null) {
                    id = R.id.tvSelectedItemCount;
                    TextView count = (TextView) ViewUtils.findChildViewById(id, root);
                    if (count != null) {
                        id = R.id.vpStatusMain;
                        ViewPager2 pager = (ViewPager2) ViewUtils.findChildViewById(id, root);
                        if (pager != null) {
                            // The root is cast to DrawerLayout without a check, so a root of any
                            // other type throws ClassCastException here.
                            return new FragmentHomeBinding((DrawerLayout) root, navView, toolbar, toolbarSelection, count, pager);
                        }
                    }
                }
            }
        }
        // Reached as soon as one lookup returns null, so views after it are never checked;
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
