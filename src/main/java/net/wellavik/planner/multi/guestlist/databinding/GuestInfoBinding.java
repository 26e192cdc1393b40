/*
 * Gives typed access to the views of an inflated ConstraintLayout: the name, email and phone
 * TextViews become fields. The static bind method checks six IDs from GuestListIds in a fixed
 * order. It stops at the first one that is absent and throws a NullPointerException naming it.
 * GuestListHeaderBinding calls bind on a nested view, so a failure here passes out through that
 * caller.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding class for a ConstraintLayout view.
 *
 * @see net.wellavik.planner.multi.guestlist.GuestListIds
 */
@SuppressWarnings("unused")
public final class GuestInfoBinding {
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView phoneText;

    /**
     * The arguments are positional and four of them share the TextView type, so a swapped order in
     * bind would still compile and bind the wrong views.
     */
    public GuestInfoBinding(
            @NonNull ConstraintLayout parentLayout,
            @NonNull ImageView avatar,
            @NonNull TextView nameText,
            @NonNull TextView emailText,
            @NonNull TextView phoneText,
            @NonNull View deleteBtn,
            @NonNull View badge,
            @NonNull ConstraintLayout constraintLayout
    ) {
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
    }

    @NonNull
    public static GuestInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before testing it, so the message names the first missing view. For
        // example, if avatar and name exist but infoEmail does not, the break leaves id equal to
        // infoEmail, and phone, delete and badge are never looked up.
        missingId: {
            id = net.wellavik.planner.multi.guestlist.GuestListIds.infoAvatar;
            ImageView avatar = rootView.findViewById(id);
            if (avatar == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.infoName;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.infoEmail;
            TextView emailText = rootView.findViewById(id);
            if (emailText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.infoPhone;
            TextView phoneText = rootView.findViewById(id);
            if (phoneText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.infoDelete;
            View deleteBtn = rootView.findViewById(id);
            if (deleteBtn == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.infoBadge;
            View badge = rootView.findViewById(id);
            if (badge == null) break missingId;

            // rootView fills both the parent and the last layout argument, so both refer to one
            // object; the cast throws ClassCastException when the root is not a ConstraintLayout.
            return new GuestInfoBinding(
                    (ConstraintLayout) rootView,
                    avatar,
                    nameText,
                    emailText,
                    phoneText,
                    deleteBtn,
                    badge,
                    (ConstraintLayout) rootView
            );
        }
        // If the ID has no resource entry, getResourceName throws Resources.NotFoundException in
        // place of this NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
