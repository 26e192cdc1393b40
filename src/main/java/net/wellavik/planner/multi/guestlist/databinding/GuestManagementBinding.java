/*
 * Binds the guest-management screen: a connection-error view, a chip group, a loading view, an
 * included filters layout, a search input and its container, a recycler view, a chip scroller, a
 * toolbar, an empty-state text and an add container. bind finds the children in that order. For
 * the included layout, it builds a nested ButtonGuideBinding from the found view before carrying
 * on. Any null lookup ends the chain with a NullPointerException naming that ID. Otherwise the
 * constructor keeps nine of the children and drops the root, the search container and the add
 * container.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestManagementBinding {
    public final ConnectionErrorView connectionError;
    public final ChipGroup chipGroup;
    public final CorporateLoadingView loadingView;
    /**
     * Holds the result of ButtonGuideBinding.bind on the included filters view, not the view
     * itself.
     */
    public final ButtonGuideBinding includedFilters;
    public final AppCompatEditText searchInput;
    public final RecyclerView recyclerView;
    public final HorizontalScrollView chipScroller;
    public final MaterialToolbar toolbar;
    public final TextView emptyText;

    /**
     * The root, searchContainer and addFabContainer are parameters only, although the lookups in
     * bind still require the two containers to exist. addFabContainer is taken as a plain View, so
     * any view type with that ID satisfies the check.
     */
    public GuestManagementBinding(CoordinatorLayout rootView, ConnectionErrorView errorContainer, ChipGroup chipGroup, CorporateLoadingView loadingView, ButtonGuideBinding filtersContainer, AppCompatEditText searchInput, RelativeLayout searchContainer, RecyclerView recyclerView, HorizontalScrollView chipScroller, MaterialToolbar toolbar, TextView emptyText, View addFabContainer) {
        this.connectionError = errorContainer;
        this.chipGroup = chipGroup;
        this.loadingView = loadingView;
        this.includedFilters = filtersContainer;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.chipScroller = chipScroller;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    public static GuestManagementBinding bind(View rootView) {
        int i = net.wellavik.planner.multi.guestlist.ViewIds.errorView;
        ConnectionErrorView errorContainer = (ConnectionErrorView) rootView.findViewById(i);
        if (errorContainer != null) {
            i = net.wellavik.planner.multi.guestlist.ViewIds.chipGroup;
            ChipGroup chipGroup = (ChipGroup) rootView.findViewById(i);
            if (chipGroup != null) {
                i = net.wellavik.planner.multi.guestlist.ViewIds.loadingView;
                CorporateLoadingView loadingView = (CorporateLoadingView) rootView.findViewById(i);
                if (loadingView != null) {
                    i = net.wellavik.planner.multi.guestlist.ViewIds.includedFilters;
                    // The included layout is fetched as a plain View without a cast, because it is
                    // handed to ButtonGuideBinding.bind; only its presence is checked here.
                    View filtersView = rootView.findViewById(i);
                    if (filtersView != null) {
                        // This nested bind runs before the search lookups, so it is invoked even
                        // when a later view such as searchInput turns out to be missing. Whatever
                        // it throws propagates out of this bind unchanged, since nothing here
                        // catches it.
                        ButtonGuideBinding filtersContainer = ButtonGuideBinding.bind(filtersView);
                        i = net.wellavik.planner.multi.guestlist.ViewIds.searchInput;
                        AppCompatEditText searchInput = (AppCompatEditText) rootView.findViewById(i);
                        if (searchInput != null) {
                            i = net.wellavik.planner.multi.guestlist.ViewIds.searchContainer;
                            RelativeLayout searchContainer = (RelativeLayout) rootView.findViewById(i);
                            if (searchContainer != null) {
                                i = net.wellavik.planner.multi.guestlist.ViewIds.managementRecyclerView;
                                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(i);
                                if (recyclerView != null) {
                                    i = net.wellavik.planner.multi.guestlist.ViewIds.chipScroller;
                                    HorizontalScrollView chipScroller = (HorizontalScrollView) rootView.findViewById(i);
                                    if (chipScroller != null) {
                                        i = net.wellavik.planner.multi.guestlist.ViewIds.toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(i);
                                        if (toolbar != null) {
                                            i = net.wellavik.planner.multi.guestlist.ViewIds.emptyText;
                                            TextView emptyText = (TextView) rootView.findViewById(i);
                                            if (emptyText != null) {
                                                i = net.wellavik.planner.multi.guestlist.ViewIds.addFabContainer;
                                                // Looked up as a plain View, so no cast can fail for
                                                // this ID.
                                                View addFabContainer = rootView.findViewById(i);
                                                if (addFabContainer != null) {
                                                    // The root is cast to CoordinatorLayout only here,
                                                    // after all eleven lookups have succeeded.
                                                    return new GuestManagementBinding((CoordinatorLayout) rootView, errorContainer, chipGroup, loadingView, filtersContainer, searchInput, searchContainer, recyclerView, chipScroller, toolbar, emptyText, addFabContainer);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the first lookup that returned null. For example, a layout without a chip
        // scroller fails at ViewIds.chipScroller, and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
