/*
 * Binds a ConstraintLayout selector row with an avatar image, a name container, a name TextView
 * and a divider. bind checks each lookup right after making it and throws through a shared helper.
 * The first missing id, in the order avatar, container, name text, divider, is the one reported.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderGuestSelectorItemBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView tvHolderGuestHeadSelectorTitle;

    @NonNull
    public final View divider;

    public ViewHolderGuestSelectorItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarImage,
            @NonNull LinearLayout tvHolderGuestHeadSelectorTitle,
            @NonNull TextView nameText2,
            @NonNull View divider) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.tvHolderGuestHeadSelectorTitle = nameText2;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHolderGuestSelectorItemBinding bind(@NonNull View rootView) {
        // The same id variable is reused, so each throw reports the id of the lookup that just
        // failed.
        int id = GuestListIds.avatarImage;
        ImageView avatarImage = rootView.findViewById(id);
        if (avatarImage == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.nameContainer;
        LinearLayout tvHolderGuestHeadSelectorTitle = rootView.findViewById(id);
        if (tvHolderGuestHeadSelectorTitle == null) {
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
        // All four children exist at this point. The root cast can still throw ClassCastException
        // if the row's top view is not a ConstraintLayout.
        return new ViewHolderGuestSelectorItemBinding((ConstraintLayout) rootView, avatarImage, tvHolderGuestHeadSelectorTitle, nameText2, divider);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
