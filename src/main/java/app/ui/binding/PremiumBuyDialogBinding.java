/*
 * Inflates dialog_premium_buy with no parent and checks that 31 ids exist under its root before
 * building the binding. inflate runs one lookup per id in a fixed order and sets id just before
 * each lookup, so the first absent view stops the chain and the closing throw names it. Seven of
 * the found views are kept in fields; the rest are checked only for presence and, through their
 * casts, for type. The returned binding holds the inflated root cast to ConstraintLayout, which
 * getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import util.ViewUtils;

import statussaver.statusdownloader.save.wa.status.storysaver.R;

public final class PremiumBuyDialogBinding implements ViewBinding {
    /**
     * Found by the fifth lookup, under R.id.clUpgradeNow. It must be a ConstraintLayout or its
     * cast throws ClassCastException.
     */
    public final ConstraintLayout clUpgradeNow;

    /**
     * Found under R.id.ivDismissDialog, once all six lifetime bullet images have passed.
     */
    public final ImageView ivDismissDialog;

    public final ConstraintLayout rootView;

    /**
     * Of the six bullet text views, only the second is kept; the other five are checked and then
     * dropped.
     */
    public final TextView tvBullet2TextLifetime;

    /**
     * tvPrivacyPolicy and tvTerms are looked up one after another near the end of the chain, right
     * after tv_privacy.
     */
    public final TextView tvPrivacyPolicy;

    public final TextView tvTerms;

    /**
     * Held as a plain View, so the lookup for R.id.vDivider accepts any view type.
     */
    public final View vDivider;

    /**
     * Found under R.id.view by the last of the 31 lookups, and likewise held without a narrower
     * type.
     */
    public final View view;

    /**
     * Assigns the arguments as given, with no null checks; only inflate guarantees that every
     * field is non-null.
     */
    public PremiumBuyDialogBinding(
            ConstraintLayout rootView,
            ConstraintLayout clUpgradeNow,
            ImageView ivDismissDialog,
            TextView tvBullet2TextLifetime,
            TextView tvPrivacyPolicy,
            TextView tvTerms,
            View vDivider,
            View view) {
        this.rootView = rootView;
        this.clUpgradeNow = clUpgradeNow;
        this.ivDismissDialog = ivDismissDialog;
        this.tvBullet2TextLifetime = tvBullet2TextLifetime;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTerms = tvTerms;
        this.vDivider = vDivider;
        this.view = view;
    }

    /**
     * With no parent, LayoutInflater cannot build layout params for the root, so the root
     * element's layout attributes are not applied, and root is never attached here.
     */
    public static PremiumBuyDialogBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_premium_buy, null, false);
        // id is set before each lookup and left unchanged when the lookup succeeds, so at any
        // failure it holds the id that came back null.
        int id = R.id.cl_lifetime;
        // The four container checks that open the chain keep nothing. Each one casts to
        // ConstraintLayout, so a view of another type under any of these ids throws
        // ClassCastException before the null test.
        if (((ConstraintLayout) ViewUtils.findChildViewById(R.id.cl_lifetime, root)) != null) {
            id = R.id.cl_lifetime_details;
            if (((ConstraintLayout) ViewUtils.findChildViewById(R.id.cl_lifetime_details, root)) != null) {
                id = R.id.clPremiumDesc;
                if (((ConstraintLayout) ViewUtils.findChildViewById(R.id.clPremiumDesc, root)) != null) {
                    id = R.id.clPrivacy;
                    if (((ConstraintLayout) ViewUtils.findChildViewById(R.id.clPrivacy, root)) != null) {
                        id = R.id.clUpgradeNow;
                        // The first view kept for the binding, stored in a local so the
                        // constructor call at the end can use it.
                        ConstraintLayout clUpgradeNow = (ConstraintLayout) ViewUtils.findChildViewById(R.id.clUpgradeNow, root);
                        if (clUpgradeNow != null) {
                            id = R.id.ic_premium_img;
                            if (((ImageView) ViewUtils.findChildViewById(R.id.ic_premium_img, root)) != null) {

                                // The six bullet image lookups run from 1 to 6. For example, if
                                // iv_bullet_4_lifetime is missing, id is R.id.iv_bullet_4_lifetime
                                // when control leaves the chain, and bullets 5 and 6 are never
                                // looked up.
                                id = R.id.iv_bullet_1_lifetime;
                                if (((ImageView) ViewUtils.findChildViewById(R.id.iv_bullet_1_lifetime, root)) != null) {
                                    id = R.id.iv_bullet_2_lifetime;
                                    if (((ImageView) ViewUtils.findChildViewById(R.id.iv_bullet_2_lifetime, root)) != null) {
                                        id = R.id.iv_bullet_3_lifetime;
                                        if (((ImageView) ViewUtils.findChildViewById(R.id.iv_bullet_3_lifetime, root)) != null) {
                                            id = R.id.iv_bullet_4_lifetime;
                                            if (((ImageView) ViewUtils.findChildViewById(R.id.iv_bullet_4_lifetime, root)) != null) {
                                                id = R.id.iv_bullet_5_lifetime;
                                                if (((ImageView) ViewUtils.findChildViewById(R.id.iv_bullet_5_lifetime, root)) != null) {
                                                    id = R.id.iv_bullet_6_lifetime;
                                                    if (((ImageView) ViewUtils.findChildViewById(R.id.iv_bullet_6_lifetime, root)) != null) {
                                                        id = R.id.ivDismissDialog;
                                                        // Kept in a local; an ImageView subclass under this
                                                        // id also passes the cast.
                                                        ImageView ivDismissDialog = (ImageView) ViewUtils.findChildViewById(R.id.ivDismissDialog, root);
                                                        if (ivDismissDialog != null) {
                                                            id = R.id.ivPremiumIcon;
                                                            if (((ImageView) ViewUtils.findChildViewById(R.id.ivPremiumIcon, root)) != null) {
                                                                id = R.id.ns_inapp_lifetime;
                                                                // ns_inapp_lifetime must be a NestedScrollView; it
                                                                // is the only lookup here cast to that type.
                                                                if (((NestedScrollView) ViewUtils.findChildViewById(R.id.ns_inapp_lifetime, root)) != null) {
                                                                    // The bullet text views follow the same 1-to-6 order
                                                                    // as the images, and only the second goes into a
                                                                    // local.
                                                                    id = R.id.tv_bullet_1_text_lifetime;
                                                                    if (((TextView) ViewUtils.findChildViewById(R.id.tv_bullet_1_text_lifetime, root)) != null) {
                                                                        id = R.id.tv_bullet_2_text_lifetime;
                                                                        TextView tvBullet2TextLifetime = (TextView) ViewUtils.findChildViewById(R.id.tv_bullet_2_text_lifetime, root);
                                                                        if (tvBullet2TextLifetime != null) {
                                                                            id = R.id.tv_bullet_3_text_lifetime;
                                                                            if (((TextView) ViewUtils.findChildViewById(R.id.tv_bullet_3_text_lifetime, root)) != null) {
                                                                                id = R.id.tv_bullet_4_text_lifetime;
                                                                                if (((TextView) ViewUtils.findChildViewById(R.id.tv_bullet_4_text_lifetime, root)) != null) {
                                                                                    id = R.id.tv_bullet_5_text_lifetime;
                                                                                    if (((TextView) ViewUtils.findChildViewById(R.id.tv_bullet_5_text_lifetime, root)) != null) {
                                                                                        id = R.id.tv_bullet_6_text_lifetime;
                                                                                        if (((TextView) ViewUtils.findChildViewById(R.id.tv_bullet_6_text_lifetime, root)) != null) {

                                                                                            // The five text views from tvInAppTitle through
                                                                                            // tv_privacy are checked only for presence and
                                                                                            // TextView type.
                                                                                            id = R.id.tvInAppTitle;
                                                                                            if (((TextView) ViewUtils.findChildViewById(R.id.tvInAppTitle, root)) != null) {
                                                                                                id = R.id.tvLifeTime;
                                                                                                if (((TextView) ViewUtils.findChildViewById(R.id.tvLifeTime, root)) != null) {
                                                                                                    id = R.id.tv_lifetime_premium;
                                                                                                    if (((TextView) ViewUtils.findChildViewById(R.id.tv_lifetime_premium, root)) != null) {
                                                                                                        id = R.id.tvOneTime;
                                                                                                        if (((TextView) ViewUtils.findChildViewById(R.id.tvOneTime, root)) != null) {
                                                                                                            id = R.id.tv_privacy;
                                                                                                            if (((TextView) ViewUtils.findChildViewById(R.id.tv_privacy, root)) != null) {
                                                                                                                id = R.id.tvPrivacyPolicy;
                                                                                                                // tvPrivacyPolicy and tvTerms are kept, while
                                                                                                                // tvUpgradeNow after them is only checked.
                                                                                                                TextView tvPrivacyPolicy = (TextView) ViewUtils.findChildViewById(R.id.tvPrivacyPolicy, root);
                                                                                                                if (tvPrivacyPolicy != null) {
                                                                                                                    id = R.id.tvTerms;
                                                                                                                    TextView tvTerms = (TextView) ViewUtils.findChildViewById(R.id.tvTerms, root);
                                                                                                                    if (tvTerms != null) {
                                                                                                                        id = R.id.tvUpgradeNow;
                                                                                                                        if (((TextView) ViewUtils.findChildViewById(R.id.tvUpgradeNow, root)) != null) {
                                                                                                                            id = R.id.vDivider;
                                                                                                                            // vDivider and view are looked up without a cast, so
                                                                                                                            // any View subclass under these ids passes.
                                                                                                                            View vDivider = ViewUtils.findChildViewById(R.id.vDivider, root);
                                                                                                                            if (vDivider != null) {
                                                                                                                                id = R.id.view;
                                                                                                                                View view = ViewUtils.findChildViewById(R.id.view, root);
                                                                                                                                if (view != null) {
                                                                                                                                    // Reached only when all 31 lookups succeed. The root
                                                                                                                                    // cast throws ClassCastException if the layout's
                                                                                                                                    // root element is not a ConstraintLayout.
                                                                                                                                    return new PremiumBuyDialogBinding((ConstraintLayout) root, clUpgradeNow, ivDismissDialog, tvBullet2TextLifetime, tvPrivacyPolicy, tvTerms, vDivider, view);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through the closing braces to here, and lookup order decides
        // the message. If both ivPremiumIcon and tvTerms are missing, id is R.id.ivPremiumIcon,
        // because the chain stops at the first null. getResourceName turns the id into its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Returns the same ConstraintLayout that inflate cast from the inflated root.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
