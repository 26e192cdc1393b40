/*
 * Binds the inbox home screen: a coordinator layout with a collapsing app bar, toolbar, list,
 * pop-up menu, and loading and error views. inflate builds InboxLayouts.collapsingInbox and passes
 * its root to bind. bind looks up nine ids in a fixed order through nested null checks, and the
 * first absent view ends the chain with an exception naming its resource. On success, every found
 * view is stored, several of them under field names that differ from their ids.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.popupmenu.PopUpMenuView;

public final class FragmentInboxHomeBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ConnectionErrorView errorView;

    @NonNull
    public final TextView selectAll;

    /**
     * The conversation list, found under ViewIds.inboxList.
     */
    @NonNull
    public final RecyclerView rvConversations;

    @NonNull
    public final CorporateLoadingView loadingView;

    /**
     * The PopUpMenuView found under ViewIds.popUpMenu.
     */
    @NonNull
    public final PopUpMenuView menuOptions;

    /**
     * The root given to bind, cast to CoordinatorLayout, so this layout's root must be a
     * CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The view found under ViewIds.statusSeparator.
     */
    @NonNull
    public final View titleOver;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public static FragmentInboxHomeBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, once the nested checks fall through, id names the first
        // view that was not found.
        int id;
        id = ViewIds.appBar;
        AppBarLayout appBar = rootView.findViewById(id);
        if (appBar != null) {
            id = ViewIds.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar != null) {
                id = ViewIds.errorView;
                ConnectionErrorView errorView = rootView.findViewById(id);
                if (errorView != null) {
                    id = ViewIds.loadingView;
                    CorporateLoadingView loadingView = rootView.findViewById(id);
                    if (loadingView != null) {
                        id = ViewIds.popUpMenu;
                        PopUpMenuView popUpMenu = rootView.findViewById(id);
                        if (popUpMenu != null) {
                            id = ViewIds.inboxList;
                            RecyclerView inboxList = rootView.findViewById(id);
                            if (inboxList != null) {
                                id = ViewIds.statusText;
                                // Found by the status text id and stored as selectAll.
                                TextView errorViewText = rootView.findViewById(id);
                                if (errorViewText != null) {
                                    id = ViewIds.statusSeparator;
                                    // ViewIds.statusSeparator is looked up as a plain View, so any
                                    // view type under that id satisfies bind.
                                    View statusSeparator = rootView.findViewById(id);
                                    if (statusSeparator != null) {
                                        id = ViewIds.toolbar;
                                        MaterialToolbar toolbar = rootView.findViewById(id);
                                        if (toolbar != null) {
                                            // Reached only when all nine lookups are non-null. The
                                            // constructor receives them in lookup order.
                                            return new FragmentInboxHomeBinding((CoordinatorLayout) rootView,
                                                    appBar, collapsingToolbar, errorView, loadingView, popUpMenu, inboxList,
                                                    errorViewText, statusSeparator, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if all views through ViewIds.inboxList are found but ViewIds.statusText is
        // not, id equals ViewIds.statusText and its resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentInboxHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens separately, so bind
        // always receives the layout's own root.
        View root = inflater.inflate(InboxLayouts.collapsingInbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Assigns popUpMenu to menuOptions, inboxList to rvConversations, errorViewText to selectAll
     * and statusSeparator to titleOver. The other views keep their parameter names.
     */
    public FragmentInboxHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
                                  @NonNull CollapsingToolbarLayout collapsingToolbar,
                                  @NonNull ConnectionErrorView errorView,
                                  @NonNull CorporateLoadingView loadingView,
                                  @NonNull PopUpMenuView popUpMenu, @NonNull RecyclerView inboxList,
                                  @NonNull TextView errorViewText, @NonNull View statusSeparator,
                                  @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.menuOptions = popUpMenu;
        this.rvConversations = inboxList;
        this.selectAll = errorViewText;
        this.titleOver = statusSeparator;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
