/*
 * Wraps the inflated gallery screen, a ConstraintLayout holding a Group, an action button, a close
 * button, a GalleryTopBarView and a ViewPager2. bind looks them up in that order and throws
 * NullPointerException naming the first missing id. Both inflate overloads inflate the layout
 * unattached and bind it; the three-argument overload can first add it to a parent.
 */
package net.wellavik.planner.features.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.features.gallery.GalleryLayoutIds;
import net.wellavik.planner.features.gallery.GalleryViewIds;
import net.wellavik.planner.features.gallery.views.GalleryTopBarView;

public final class GalleryScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final GalleryTopBarView topBar;

    /**
     * Argument order matches bind's lookup order, and all five views are kept as fields alongside
     * the root.
     */
    public GalleryScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Group group, @NonNull MaterialButton materialButton, @NonNull ImageButton imageButton, @NonNull GalleryTopBarView galleryTopBarView, @NonNull ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.contentGroup = group;
        this.actionButton = materialButton;
        this.closeButton = imageButton;
        this.topBar = galleryTopBarView;
        this.pager = viewPager2;
    }

    @NonNull
    public static GalleryScreenBinding bind(@NonNull View view) {
        // Five nested checks share i, and each failed level assigns its own id; a missing topBar
        // leaves i at i4, so the message names topBar.
        int i = GalleryViewIds.contentGroup;
        Group group = (Group) view.findViewById(i);
        if (group != null) {
            int i2 = GalleryViewIds.actionButton;
            MaterialButton materialButton = (MaterialButton) view.findViewById(i2);
            if (materialButton != null) {
                int i3 = GalleryViewIds.closeButton;
                ImageButton imageButton = (ImageButton) view.findViewById(i3);
                if (imageButton != null) {
                    int i4 = GalleryViewIds.topBar;
                    GalleryTopBarView galleryTopBarView = (GalleryTopBarView) view.findViewById(i4);
                    if (galleryTopBarView != null) {
                        int i5 = GalleryViewIds.pager;
                        ViewPager2 viewPager2 = (ViewPager2) view.findViewById(i5);
                        if (viewPager2 != null) {
                            // The root is cast rather than looked up, so a root of another type
                            // throws ClassCastException after every lookup succeeds.
                            return new GalleryScreenBinding((ConstraintLayout) view, group, materialButton, imageButton, galleryTopBarView, viewPager2);
                        }
                        i = i5;
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static GalleryScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and false, so nothing is attached, addView is never reached and the
        // root gets no layout parameters from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GalleryScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false, so the returned view is the screen root; z true with a null
        // viewGroup fails at addView.
        View viewInflate = layoutInflater.inflate(GalleryLayoutIds.screenLayoutId, viewGroup, false);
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
