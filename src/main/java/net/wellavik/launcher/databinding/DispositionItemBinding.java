/*
 * Wraps the views of one disposition row so callers reach them through final fields instead of
 * repeated findViewById calls. bind looks up a photo, a placeholder image and three text labels
 * under a FrameLayout root. It returns a binding only when every view is found; otherwise it
 * throws, naming the first required ID that was missing.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.wellavik.launcher.presentation.core.view.WWImageView;

import uy.com.casamiento.launcher.R;

public final class DispositionItemBinding {
    public final FrameLayout rootView;
    /**
     * Bound from R.id.ivPhotoDisposition and cast to WWImageView. A layout that declares another
     * view class under that ID fails with ClassCastException, not with the missing-view message.
     */
    public final WWImageView photo;
    public final ImageView placeholder;
    public final TextView nameLabel;
    public final TextView sectorLocationLabel;
    public final TextView snippetLabel;

    public DispositionItemBinding(FrameLayout rootView, WWImageView photo, ImageView placeholder, TextView nameLabel, TextView sectorLocationLabel, TextView snippetLabel) {
        this.rootView = rootView;
        this.photo = photo;
        this.placeholder = placeholder;
        this.nameLabel = nameLabel;
        this.sectorLocationLabel = sectorLocationLabel;
        this.snippetLabel = snippetLabel;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks the IDs up under rootView in a fixed order and stores each one in id just before its
     * lookup, so the exception below names the first absent view. For example, if the photo is
     * present but the placeholder is missing, id holds R.id.ivPlaceholderDisposition when the
     * chain falls through.
     */
    public static DispositionItemBinding bind(View rootView) {
        int id = R.id.ivPhotoDisposition;
        WWImageView photo = (WWImageView) rootView.findViewById(R.id.ivPhotoDisposition);
        if (photo != null) {
            id = R.id.ivPlaceholderDisposition;
            ImageView placeholder = (ImageView) rootView.findViewById(R.id.ivPlaceholderDisposition);
            if (placeholder != null) {
                id = R.id.tvNameDisposition;
                TextView nameLabel = (TextView) rootView.findViewById(R.id.tvNameDisposition);
                if (nameLabel != null) {
                    id = R.id.tvSectorLocationDisposition;
                    TextView sectorLocationLabel = (TextView) rootView.findViewById(R.id.tvSectorLocationDisposition);
                    if (sectorLocationLabel != null) {
                        id = R.id.tvSnippetDisposition;
                        TextView snippetLabel = (TextView) rootView.findViewById(R.id.tvSnippetDisposition);
                        if (snippetLabel != null) {
                            // The root is cast to FrameLayout only after all five children are
                            // found, so a root of the wrong type shows up as ClassCastException at
                            // this point.
                            return new DispositionItemBinding((FrameLayout) rootView, photo, placeholder, nameLabel, sectorLocationLabel, snippetLabel);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
