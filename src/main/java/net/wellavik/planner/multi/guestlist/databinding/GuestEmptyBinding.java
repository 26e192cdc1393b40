/*
 * Wraps an already inflated ConstraintLayout root so callers can reach its single TextView through
 * a field. The static bind method looks the view up by the GuestListIds.emptyText ID. If that view
 * is missing, bind throws a NullPointerException that names the ID.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding class for a ConstraintLayout view.
 *
 * @see net.wellavik.planner.multi.guestlist.GuestListIds
 */
@SuppressWarnings("unused")
public final class GuestEmptyBinding {
    @NonNull
    public final TextView tvHolderGuestRemoveTitle;

    public GuestEmptyBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView tvHolderGuestRemoveTitle
    ) {
        this.tvHolderGuestRemoveTitle = tvHolderGuestRemoveTitle;
    }

    @NonNull
    public static GuestEmptyBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break straight to the shared throw below, while
        // id still holds the ID that was not found.
        missingId: {
            id = net.wellavik.planner.multi.guestlist.GuestListIds.emptyText;
            TextView tvHolderGuestRemoveTitle = rootView.findViewById(id);
            if (tvHolderGuestRemoveTitle == null) break missingId;

            // The cast throws ClassCastException when rootView is not a ConstraintLayout.
            return new GuestEmptyBinding((ConstraintLayout) rootView, tvHolderGuestRemoveTitle);
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
