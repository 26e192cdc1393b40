/*
 * Binds the guest-list screen layout, whose root is a CoordinatorLayout. It holds connection error
 * and loading views, a search input, the guest recycler and three text views, plus a divider that
 * bind requires but no field keeps. bind resolves eight ids in the order below and throws for the
 * first one for which findViewById returns null. After that, the root is cast and every view is
 * handed to the constructor.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestlistScreenBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ConnectionErrorView errorView;

    @NonNull
    public final CorporateLoadingView loadingView;

    @NonNull
    public final AppCompatEditText searchInput;

    /**
     * Holds the RecyclerView under GuestListIds.guestRecycler, received through the parameter
     * contentLayout.
     */
    @NonNull
    public final RecyclerView guestRecycler;

    /**
     * Holds the TextView under GuestListIds.titleText, received through the parameter
     * guestRecycler.
     */
    @NonNull
    public final TextView headerText;

    /**
     * Holds the TextView under GuestListIds.secondaryText, received through the parameter
     * headerText.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Holds the TextView under GuestListIds.subtitleText, received through the parameter
     * subtitleText. The divider view passed last, as tvBottomSheetTitle, is not stored.
     */
    @NonNull
    public final TextView tvBottomSheetTitle;

    public GuestlistScreenBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ConnectionErrorView errorView,
            @NonNull CorporateLoadingView loadingView,
            @NonNull AppCompatEditText searchInput,
            @NonNull RecyclerView contentLayout,
            @NonNull TextView guestRecycler,
            @NonNull TextView headerText,
            @NonNull TextView subtitleText,
            @NonNull View tvBottomSheetTitle) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.searchInput = searchInput;
        this.guestRecycler = contentLayout;
        this.headerText = guestRecycler;
        this.subtitleText = headerText;
        this.tvBottomSheetTitle = subtitleText;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuestlistScreenBinding bind(@NonNull View rootView) {
        int id = GuestListIds.connectionError;
        ConnectionErrorView errorView = rootView.findViewById(id);
        if (errorView == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.loading;
        CorporateLoadingView loadingView = rootView.findViewById(id);
        if (loadingView == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.searchInput;
        // Typed as AppCompatEditText, so the view under searchInput must be that class or a
        // subclass. Otherwise the implicit cast throws ClassCastException before the null check
        // runs.
        AppCompatEditText searchInput = rootView.findViewById(id);
        if (searchInput == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.guestRecycler;
        RecyclerView contentLayout = rootView.findViewById(id);
        if (contentLayout == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.titleText;
        TextView guestRecycler = rootView.findViewById(id);
        if (guestRecycler == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.secondaryText;
        TextView headerText = rootView.findViewById(id);
        if (headerText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.subtitleText;
        TextView subtitleText = rootView.findViewById(id);
        if (subtitleText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.bottomDivider;
        View tvBottomSheetTitle = rootView.findViewById(id);
        if (tvBottomSheetTitle == null) {
            throw missingId(rootView, id);
        }
        // Constructor parameters are filled by position. The local names here match the parameter
        // names even though the fields the values land in are named differently, so check the
        // constructor body before reordering anything.
        return new GuestlistScreenBinding((CoordinatorLayout) rootView, errorView, loadingView, searchInput,
                contentLayout, guestRecycler, headerText, subtitleText, tvBottomSheetTitle);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
