/*
 * Binds a search-results layout: a results container, a loading view, a recycler view and two text
 * views. bind looks them up in that order and throws a NullPointerException naming the first
 * missing ID. Once all five are found, the constructor keeps only the loading view, the recycler
 * view and one of the text views.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestSearchBinding {
    public final CorporateLoadingView loadingView;
    public final RecyclerView rvFragmentMoveTableList;
    /**
     * Holds the view found under ViewIds.resultCountText, which the constructor receives as
     * countText.
     */
    public final TextView tvFragmentMoveTableCancel;

    /**
     * rootView, container and statusText must exist for bind to succeed, but the constructor does
     * not store them.
     */
    public GuestSearchBinding(ConstraintLayout rootView, ConstraintLayout container, CorporateLoadingView loadingView, RecyclerView rvFragmentMoveTableList, TextView countText, TextView statusText) {
        this.loadingView = loadingView;
        this.rvFragmentMoveTableList = rvFragmentMoveTableList;
        this.tvFragmentMoveTableCancel = countText;
    }

    public static GuestSearchBinding bind(View rootView) {
        int i = net.wellavik.planner.multi.guestlist.ViewIds.resultsContainer;
        ConstraintLayout container = (ConstraintLayout) rootView.findViewById(i);
        if (container != null) {
            i = net.wellavik.planner.multi.guestlist.ViewIds.loadingView;
            CorporateLoadingView loadingView = (CorporateLoadingView) rootView.findViewById(i);
            if (loadingView != null) {
                i = net.wellavik.planner.multi.guestlist.ViewIds.searchRecyclerView;
                RecyclerView rvFragmentMoveTableList = (RecyclerView) rootView.findViewById(i);
                if (rvFragmentMoveTableList != null) {
                    i = net.wellavik.planner.multi.guestlist.ViewIds.resultCountText;
                    TextView countText = (TextView) rootView.findViewById(i);
                    if (countText != null) {
                        i = net.wellavik.planner.multi.guestlist.ViewIds.statusText;
                        TextView statusText = (TextView) rootView.findViewById(i);
                        if (statusText != null) {
                            // The root is cast to ConstraintLayout here, so a root of another type
                            // throws ClassCastException after all five lookups have succeeded.
                            return new GuestSearchBinding((ConstraintLayout) rootView, container, loadingView, rvFragmentMoveTableList, countText, statusText);
                        }
                    }
                }
            }
        }
        // For instance, if the recycler view is absent, i is ViewIds.searchRecyclerView, and its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
