/*
 * Wraps an inflated video player layout whose root is a ConstraintLayout. bind looks up the player
 * view, a progress bar and a RelativeLayout in that order and throws NullPointerException with the
 * name of the first missing id. The constructor keeps the root, player view and RelativeLayout.
 * inflate inflates unattached, optionally adds the view to the parent, then binds.
 */
package net.wellavik.planner.features.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import net.wellavik.planner.features.gallery.GalleryLayoutIds;
import net.wellavik.planner.features.gallery.GalleryViewIds;

public final class FragmentGalleryVideoBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout playerLayout;

    @NonNull
    public final PlayerView playerView;

    /**
     * The progress bar and the second ConstraintLayout argument are accepted but stored nowhere;
     * bind passes the root for both ConstraintLayout parameters.
     */
    public FragmentGalleryVideoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout constraintLayout2, @NonNull RelativeLayout relativeLayout) {
        this.rootView = constraintLayout;
        this.playerView = playerView;
        this.playerLayout = relativeLayout;
    }

    @NonNull
    public static FragmentGalleryVideoBinding bind(@NonNull View view) {
        int i = GalleryViewIds.playerView;
        PlayerView playerView = (PlayerView) view.findViewById(i);
        if (playerView != null) {
            int i2 = GalleryViewIds.playerProgressBar;
            ProgressBar progressBar = (ProgressBar) view.findViewById(i2);
            if (progressBar != null) {
                // The root is cast here, after the progress bar is found, so a root of the wrong
                // type throws ClassCastException before playerLayout is even checked.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                int i3 = GalleryViewIds.playerLayout;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i3);
                if (relativeLayout != null) {
                    return new FragmentGalleryVideoBinding(constraintLayout, playerView, progressBar, constraintLayout, relativeLayout);
                }
                i = i3;
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentGalleryVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, the returned view is the layout root, which bind casts;
        // viewGroup must be non-null when z is true.
        View viewInflate = layoutInflater.inflate(GalleryLayoutIds.playerLayoutId, viewGroup, false);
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
