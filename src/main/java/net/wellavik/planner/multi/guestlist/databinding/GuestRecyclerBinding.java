/*
 * Wraps a LinearLayout root whose one required child is a RecyclerView, found by the
 * GuestListIds.loadingList ID. The static bind method returns the wrapper, or throws a
 * NullPointerException naming the ID when the list is absent.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding class for a LinearLayout view.
 *
 * @see net.wellavik.planner.multi.guestlist.GuestListIds
 */
@SuppressWarnings("unused")
public final class GuestRecyclerBinding {
    @NonNull
    public final RecyclerView rvHolderGuestListSelector;

    public GuestRecyclerBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView rvHolderGuestListSelector
    ) {
        this.rvHolderGuestListSelector = rvHolderGuestListSelector;
    }

    @NonNull
    public static GuestRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labeled block always breaks with id equal to loadingList, so
        // that is the only ID the message can name.
        missingId: {
            id = net.wellavik.planner.multi.guestlist.GuestListIds.loadingList;
            RecyclerView rvHolderGuestListSelector = rootView.findViewById(id);
            if (rvHolderGuestListSelector == null) break missingId;

            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new GuestRecyclerBinding((LinearLayout) rootView, rvHolderGuestListSelector);
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
