/*
 * Wraps an inflated layout with a ConstraintLayout root and two ImageViews found by id. bind looks
 * up firstImage and then screenshot, throwing NullPointerException that names whichever is missing
 * first. inflate inflates unattached, optionally adds the view to the parent, then binds.
 */
package net.wellavik.planner.features.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.features.gallery.GalleryLayoutIds;
import net.wellavik.planner.features.gallery.GalleryViewIds;

public final class GalleryDualImageBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView screenshot;

    public GalleryDualImageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.rootView = constraintLayout;
        this.firstImage = imageView;
        this.screenshot = imageView2;
    }

    @NonNull
    public static GalleryDualImageBinding bind(@NonNull View view) {
        // i starts as the first id and is replaced by i2 only when the first image is found, so
        // the message always names the failed lookup.
        int i = GalleryViewIds.firstImage;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            int i2 = GalleryViewIds.screenshot;
            ImageView imageView2 = (ImageView) view.findViewById(i2);
            if (imageView2 != null) {
                // Casting the root to ConstraintLayout throws ClassCastException if the layout's
                // root has another type.
                return new GalleryDualImageBinding((ConstraintLayout) view, imageView, imageView2);
            }
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static GalleryDualImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // viewGroup serves only as a source of layout parameters here; when z is true it must be
        // non-null for addView.
        View viewInflate = layoutInflater.inflate(GalleryLayoutIds.dualImageLayoutId, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
