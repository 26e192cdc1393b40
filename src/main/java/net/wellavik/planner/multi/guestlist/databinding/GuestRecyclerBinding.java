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
    public final RecyclerView list;

    public GuestRecyclerBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView list
    ) {
        this.list = list;
    }

    /**
     * The one required child is the list found by the loadingList id. If it is absent, bind throws
     * with that resource name.
     */
    @NonNull
    public static GuestRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = net.wellavik.planner.multi.guestlist.GuestListIds.loadingList;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) break missingId;

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new GuestRecyclerBinding((LinearLayout) rootView, list);
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
