package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Binding for guest search. It keeps only the loading view, the recycler and the count text; the
 * container and the status text must exist but are not stored.
 */
public final class GuestSearchBinding {
    public final CorporateLoadingView loadingView;
    public final RecyclerView recyclerView;
    public final TextView resultCountText;

    public GuestSearchBinding(ConstraintLayout rootView, ConstraintLayout container, CorporateLoadingView loadingView, RecyclerView recyclerView, TextView countText, TextView statusText) {
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        // The countText argument is stored under the name resultCountText.
        this.resultCountText = countText;
    }

    /**
     * The lookups run in order: container, loading view, recycler, count text, status text. The
     * first one that is missing is named in the exception.
     */
    public static GuestSearchBinding bind(View rootView) {
        int i = net.wellavik.planner.multi.guestlist.ViewIds.resultsContainer;
        ConstraintLayout container = (ConstraintLayout) rootView.findViewById(i);
        if (container != null) {
            i = net.wellavik.planner.multi.guestlist.ViewIds.loadingView;
            CorporateLoadingView loadingView = (CorporateLoadingView) rootView.findViewById(i);
            if (loadingView != null) {
                i = net.wellavik.planner.multi.guestlist.ViewIds.searchRecyclerView;
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(i);
                if (recyclerView != null) {
                    i = net.wellavik.planner.multi.guestlist.ViewIds.resultCountText;
                    TextView countText = (TextView) rootView.findViewById(i);
                    if (countText != null) {
                        i = net.wellavik.planner.multi.guestlist.ViewIds.statusText;
                        TextView statusText = (TextView) rootView.findViewById(i);
                        if (statusText != null) {
                            // The cast requires the root to be a ConstraintLayout. That root is
                            // not kept by the binding.
                            return new GuestSearchBinding((ConstraintLayout) rootView, container, loadingView, recyclerView, countText, statusText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
