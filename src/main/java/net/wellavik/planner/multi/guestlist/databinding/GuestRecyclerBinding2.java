package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a plain LinearLayout that wraps a nested recycler.
 */
public final class GuestRecyclerBinding2 {
    public final LinearLayout rootView;
    public final RecyclerView nestedRecyclerView;

    public GuestRecyclerBinding2(LinearLayout rootView, RecyclerView nestedRecyclerView) {
        this.rootView = rootView;
        this.nestedRecyclerView = nestedRecyclerView;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Only the nested recycler is required. When it is missing, bind throws with its resource
     * name.
     */
    public static GuestRecyclerBinding2 bind(View rootView) {
        int i = net.wellavik.planner.multi.guestlist.ViewIds.nestedRecyclerView;
        RecyclerView nestedRecyclerView = (RecyclerView) rootView.findViewById(i);
        if (nestedRecyclerView != null) {
            // The cast requires the root to be a LinearLayout.
            return new GuestRecyclerBinding2((LinearLayout) rootView, nestedRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
