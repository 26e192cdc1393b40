/*
 * Binds the event detail fragment layout: inflate creates the view from
 * LayoutRes.guestListCollapsing and can add it to a parent, then bind finds each required child by
 * its GuestListIds id and builds the binding. bind fails fast with a NullPointerException naming
 * the first missing id, so a binding it returns has non-null fields. The fields are final and set
 * once in the constructor, and getRoot hands back the coordinator root for the fragment to use as
 * its view.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.multi.guestlist.LayoutRes;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class FragmentEventDetailBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final MaterialToolbar toolbar;
    public final ConnectionErrorView errorView;
    public final CoordinatorLayout root;
    public final CorporateLoadingView loadingView;

    /**
     * Stores the views as given, with no checks; bind is where presence is verified, so calling
     * this directly can leave null fields.
     */
    public FragmentEventDetailBinding(CoordinatorLayout root, AppBarLayout appBar, ConnectionErrorView errorView, CorporateLoadingView loadingView, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
        this.root = root;
        this.appBar = appBar;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Looks up children in a fixed order (app bar, error view, loading view, then list, refresh
     * layout, toolbar, collapsing toolbar) and throws on the first one missing, so if two ids are
     * absent only the earlier one is reported.
     */
    public static FragmentEventDetailBinding bind(View view) {
        int idAppBar = GuestListIds.appBar;
        AppBarLayout appBar = view.findViewById(idAppBar);
        if (appBar == null) {
             // getResourceName turns the numeric id into its package:type/name form for the
             // message; it throws Resources.NotFoundException if the id is not a known resource.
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

        // The cast runs after the first three lookups, so a root that is not a CoordinatorLayout
        // fails with ClassCastException only once those three are found.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;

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

        int idCollapsingToolbar = GuestListIds.collapsingToolbar;
        CollapsingToolbarLayout collapsingToolbar = view.findViewById(idCollapsingToolbar);
        if (collapsingToolbar == null) {
            String missingId = view.getResources().getResourceName(idCollapsingToolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentEventDetailBinding(coordinatorLayout, appBar, errorView, loadingView, coordinatorLayout,
                recyclerView, refreshLayout, toolbar, collapsingToolbar);
    }

    public static FragmentEventDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = LayoutRes.guestListCollapsing;
        // Inflating with attach set to false returns the inflated root itself rather than the
        // parent, which bind needs; parent is still passed so the root gets layout params from it.
        View view = inflater.inflate(layoutId, parent, false);
        // With attachToParent true the view is added by hand after inflation; parent must then be
        // non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
