/*
 * Holds the views of one status grid cell, which the caller has already found and passes in. The
 * constructor only stores them, and getRoot returns the ConstraintLayout root. Nothing here looks
 * views up or checks them for null, so the fields hold whatever the caller passes, null included.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for rv_status, one grid cell; app.status3.StatusAdapter looks the views up.
 */
public final class ItemStatusBinding implements ViewBinding {

    public final ImageView btnDownloadImage;

    public final AppCompatCheckBox checkBoxImages;

    public final ImageView imageView;

    public final ImageView imgAudio;

    public final ImageView imgPlay;

    public final TextView newImageStatuses;

    public final ConstraintLayout rootView;

    public final View viewTrance;

    /**
     * Argument order matters: btnDownloadImage, imageView, imgAudio and imgPlay are all ImageView,
     * so swapping two of them still compiles but binds the wrong views.
     */
    public ItemStatusBinding(
            ConstraintLayout rootView,
            ImageView btnDownloadImage,
            AppCompatCheckBox checkBoxImages,
            ImageView imageView,
            ImageView imgAudio,
            ImageView imgPlay,
            TextView newImageStatuses,
            View viewTrance) {
        this.rootView = rootView;
        this.btnDownloadImage = btnDownloadImage;
        this.checkBoxImages = checkBoxImages;
        this.imageView = imageView;
        this.imgAudio = imgAudio;
        this.imgPlay = imgPlay;
        this.newImageStatuses = newImageStatuses;
        this.viewTrance = viewTrance;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
