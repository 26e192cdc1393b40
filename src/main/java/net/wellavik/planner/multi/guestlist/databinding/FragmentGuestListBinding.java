/*
 * Holds typed references to the views of the guest list screen: the app bar, error view, loading
 * view, list, refresh layout and toolbar inside a coordinator layout root. inflate builds the
 * layout and hands its root to bind. bind finds each required child by ID, stops at the first
 * missing one with a NullPointerException naming that resource, and otherwise wraps the root and
 * children in a new instance. All fields are final, so a binding never switches to other views
 * after it is built.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.multi.guestlist.LayoutRes;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class FragmentGuestListBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final AppBarLayout appBar;
    public final ConnectionErrorView errorView;
    public final CoordinatorLayout root;
    public final CorporateLoadingView loadingView;
    public final MaterialToolbar toolbar;

    /**
     * Stores the views exactly as given and does no null checks of its own; bind is the path that
     * ensures each one exists before this runs.
     */
    public FragmentGuestListBinding(CoordinatorLayout root, AppBarLayout appBar, ConnectionErrorView errorView, CorporateLoadingView loadingView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * Returns the coordinator layout passed in, which for an instance from bind is the view that
     * bind was called on.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Checks children in a fixed order: app bar, error view, loading view, list, refresh layout,
     * toolbar. Only the first failure is reported, so if both the loading view and the toolbar are
     * absent, the message names the loading view.
     */
    public static FragmentGuestListBinding bind(View view) {
        int idAppBar = GuestListIds.appBar;
        AppBarLayout appBar = view.findViewById(idAppBar);
        if (appBar == null) {
             // getResourceName turns the int ID into its full package:type/entry name, so the
             // message points at the layout ID rather than a bare number.
             String missingId = view.getResources().getResourceName(idAppBar);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idErrorView = GuestListIds.errorView;
        ConnectionErrorView errorView = view.findViewById(idErrorView);
        if (errorView == null) {
            String missingId = view.getResources().getResourceName(idErrorView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idLoadingView = GuestListIds.loadingView;
        CorporateLoadingView loadingView = view.findViewById(idLoadingView);
        if (loadingView == null) {
            String missingId = view.getResources().getResourceName(idLoadingView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idRecyclerView = GuestListIds.recyclerView;
        RecyclerView recyclerView = view.findViewById(idRecyclerView);
        if (recyclerView == null) {
            String missingId = view.getResources().getResourceName(idRecyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idRefreshLayout = GuestListIds.refreshLayout;
        SwipeRefreshLayout refreshLayout = view.findViewById(idRefreshLayout);
        if (refreshLayout == null) {
            String missingId = view.getResources().getResourceName(idRefreshLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idToolbar = GuestListIds.toolbar;
        MaterialToolbar toolbar = view.findViewById(idToolbar);
        if (toolbar == null) {
            String missingId = view.getResources().getResourceName(idToolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to CoordinatorLayout without a check, so a root of any other type
        // throws ClassCastException here, after all six children were found.
        return new FragmentGuestListBinding((CoordinatorLayout) view, appBar, errorView, loadingView, recyclerView, refreshLayout, toolbar);
    }

    public static FragmentGuestListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = LayoutRes.guestListAppBar;
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is the view bind must receive; a non-null parent still supplies layout params for
        // that root.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }
}
