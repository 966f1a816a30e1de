/*
 * Holds the direct-message screen's views for code that works with a ViewBinding; the constructor
 * stores each view it is given, and getRoot returns the root. Four views can be reached under two
 * names each, one pair per field declaration. Both names in a pair always point to the same
 * object, because a single chained assignment sets them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;

/**
 * Binding for activity_direct_message (also called DirectMessageBinding); built by
 * app.ads.DirectMessageBindingInflater. The screen's own names (ivBack, btnWhatsapp,
 * btnNewMessage, frameLayout) hold the same views as the layout's.
 */
public final class ActivityDirectMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adsView, frameLayout;

    @NonNull
    public final ImageButton btnBackPress, ivBack;

    @NonNull
    public final ConstraintLayout btnBwaMessage, btnWhatsapp;

    @NonNull
    public final AppCompatButton btnShareLink, btnNewMessage;

    @NonNull
    public final ConstraintLayout btnWaMessage;

    @NonNull
    public final CountryCodePicker countryCode;

    @NonNull
    public final EditText etMassage;

    @NonNull
    public final EditText etNumber;

    public ActivityDirectMessageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsView,
            @NonNull ImageButton btnBackPress, @NonNull ConstraintLayout btnBwaMessage,
            @NonNull AppCompatButton btnShareLink, @NonNull ConstraintLayout btnWaMessage,
            @NonNull CountryCodePicker countryCode, @NonNull EditText etMassage, @NonNull EditText etNumber) {
        this.rootView = rootView;
        // The chained assignment gives frameLayout and adsView the one FrameLayout passed in, so a
        // change made through either name shows through the other.
        this.adsView = this.frameLayout = adsView;
        this.btnBackPress = this.ivBack = btnBackPress;
        // btnWhatsapp therefore refers to the btnBwaMessage view, not to btnWaMessage, which is a
        // separate layout passed on its own.
        this.btnBwaMessage = this.btnWhatsapp = btnBwaMessage;
        // btnNewMessage is the same AppCompatButton as btnShareLink, so a click listener set
        // through one name replaces a listener set through the other.
        this.btnShareLink = this.btnNewMessage = btnShareLink;
        this.btnWaMessage = btnWaMessage;
        this.countryCode = countryCode;
        this.etMassage = etMassage;
        this.etNumber = etNumber;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
