/*
 * Wraps a LinearLayout row that hosts a nested RecyclerView, so the holder can reach the inner
 * list directly. bind finds the recycler by id and casts the given view to LinearLayout as the
 * root. If the recycler is absent, it throws a NullPointerException carrying the resource name.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderGuestEventsListBinding {
    public final LinearLayout rootView;
    public final RecyclerView recycler;

    public ViewHolderGuestEventsListBinding(LinearLayout rootView, RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewHolderGuestEventsListBinding bind(View rootView) {
        int i = net.wellavik.planner.multi.guestlist.ViewIds.nestedRecyclerView;
        RecyclerView recycler = (RecyclerView) rootView.findViewById(i);
        if (recycler != null) {
            return new ViewHolderGuestEventsListBinding((LinearLayout) rootView, recycler);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
