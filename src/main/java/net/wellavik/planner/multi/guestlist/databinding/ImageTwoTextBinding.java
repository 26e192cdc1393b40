package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;

/**
 * Binding for a status image, a name and a status text under a ConstraintLayout root.
 */
public final class ImageTwoTextBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    public ImageTwoTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarImage,
            @NonNull TextView nameText,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Every view is required. The first missing one is reported by its resource name.
     */
    @NonNull
    public static ImageTwoTextBinding bind(@NonNull View rootView) {
        int id = GuestListIds.statusImage;
        ImageView avatarImage = rootView.findViewById(id);
        if (avatarImage == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.statusName;
        TextView nameText = rootView.findViewById(id);
        if (nameText == null) {
            throw missingId(rootView, id);
        }
        // statusText is taken from the emojiText id, so that layout must place a TextView under
        // it.
        id = GuestListIds.emojiText;
        TextView statusText = rootView.findViewById(id);
        if (statusText == null) {
            throw missingId(rootView, id);
        }
        return new ImageTwoTextBinding((ConstraintLayout) rootView, avatarImage, nameText, statusText);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
