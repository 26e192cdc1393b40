/*
 * Wraps an inflated top bar layout whose root must be a ConstraintLayout and exposes a close
 * ImageView plus subtitle and title TextViews. bind looks up close, subtitle and title in that
 * order and throws NullPointerException naming the first missing id. inflate inflates unattached,
 * optionally adds the view to a parent, then binds. The binding keeps no reference to its root and
 * offers no getRoot.
 */
package net.wellavik.planner.features.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.features.gallery.GalleryLayoutIds;
import net.wellavik.planner.features.gallery.GalleryViewIds;

public final class ViewGalleryTopBarBinding {
    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView title;

    /**
     * Both ConstraintLayout arguments are the root passed in by bind; neither is stored, only the
     * three child views.
     */
    public ViewGalleryTopBarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.close = imageView;
        this.subtitle = textView;
        this.title = textView2;
    }

    @NonNull
    public static ViewGalleryTopBarBinding bind(@NonNull View view) {
        int i = GalleryViewIds.close;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            // The cast sits between the close and subtitle lookups, so a wrong root type throws
            // ClassCastException whenever close exists, even if later views are missing.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            int i2 = GalleryViewIds.subtitle;
            TextView textView = (TextView) view.findViewById(i2);
            if (textView != null) {
                int i3 = GalleryViewIds.title;
                TextView textView2 = (TextView) view.findViewById(i3);
                if (textView2 != null) {
                    return new ViewGalleryTopBarBinding(constraintLayout, imageView, constraintLayout, textView, textView2);
                }
                i = i3;
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewGalleryTopBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(GalleryLayoutIds.infoLayoutId, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
