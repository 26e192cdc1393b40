package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;

/**
 * Row binding with an avatar, a name and a divider under a ConstraintLayout root.
 */
public final class ImageTextRowBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View divider;

    /**
     * The LinearLayout argument is accepted but not stored; the nameText field takes the TextView
     * passed fourth.
     */
    public ImageTextRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarImage,
            @NonNull LinearLayout nameText,
            @NonNull TextView nameText2,
            @NonNull View divider) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText2;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Every view must be present, and rootView must itself be a ConstraintLayout or the cast at
     * the end throws ClassCastException.
     */
    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        int id = GuestListIds.avatarImage;
        ImageView avatarImage = rootView.findViewById(id);
        if (avatarImage == null) {
            throw missingId(rootView, id);
        }
        // The container is looked up only so that its absence fails the bind; its reference is
        // dropped afterwards.
        id = GuestListIds.nameContainer;
        LinearLayout nameText = rootView.findViewById(id);
        if (nameText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.nameText;
        TextView nameText2 = rootView.findViewById(id);
        if (nameText2 == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.rowDivider;
        View divider = rootView.findViewById(id);
        if (divider == null) {
            throw missingId(rootView, id);
        }
        return new ImageTextRowBinding((ConstraintLayout) rootView, avatarImage, nameText, nameText2, divider);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
