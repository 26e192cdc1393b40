/*
 * Wraps an inflated item whose root is a FrameLayout holding a TouchImageView and a ProgressBar
 * found by id. bind looks up image before loading and throws NullPointerException naming the first
 * one missing. inflate inflates unattached, optionally adds the view to the parent, then binds.
 */
package net.wellavik.planner.features.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.wellavik.planner.features.gallery.GalleryLayoutIds;
import net.wellavik.planner.features.gallery.GalleryViewIds;
import net.wellavik.planner.ui.views.touchimage.TouchImageView;

public final class GalleryImageItemBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final TouchImageView image;

    /**
     * Parameters follow bind's lookup order, image then progress bar, not the order in which the
     * fields are declared.
     */
    public GalleryImageItemBinding(@NonNull FrameLayout frameLayout, @NonNull TouchImageView touchImageView, @NonNull ProgressBar progressBar) {
        this.rootView = frameLayout;
        this.image = touchImageView;
        this.loading = progressBar;
    }

    @NonNull
    public static GalleryImageItemBinding bind(@NonNull View view) {
        // When the image is missing, i keeps this id; when the progress bar is missing, i becomes
        // i2, so the message names the failed view.
        int i = GalleryViewIds.image;
        TouchImageView touchImageView = (TouchImageView) view.findViewById(i);
        if (touchImageView != null) {
            int i2 = GalleryViewIds.loading;
            ProgressBar progressBar = (ProgressBar) view.findViewById(i2);
            if (progressBar != null) {
                return new GalleryImageItemBinding((FrameLayout) view, touchImageView, progressBar);
            }
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static GalleryImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating unattached returns the FrameLayout itself for bind to cast; z true needs a
        // non-null viewGroup.
        View viewInflate = layoutInflater.inflate(GalleryLayoutIds.imageItemLayoutId, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
