/*
 * Gives typed access to the four children of a guest-list screen: a loading view, a pop-up menu, a
 * recycler view and a toolbar. bind finds them in that order and throws a NullPointerException
 * naming the first missing ID; otherwise it builds the binding from the four views.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.ui.views.actionbar.CenteredToolbar;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.popupmenu.PopUpMenuView;

public final class GuestListBinding {
    public final CorporateLoadingView loadingView;
    public final PopUpMenuView popUpMenu;
    public final RecyclerView recyclerView;
    public final CenteredToolbar toolbar;

    /**
     * Only the four children are stored; the root is taken as a CoordinatorLayout parameter, but
     * no field or getter keeps it.
     */
    public GuestListBinding(CoordinatorLayout rootView, CorporateLoadingView loadingView, PopUpMenuView popUpMenu, RecyclerView recyclerView, CenteredToolbar toolbar) {
        this.loadingView = loadingView;
        this.popUpMenu = popUpMenu;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * i is reassigned before each lookup, so on failure it names the first child that came back
     * null, and the IDs after it are never tried.
     */
    public static GuestListBinding bind(View rootView) {
        int i = net.wellavik.planner.multi.guestlist.ViewIds.loadingView;
        CorporateLoadingView loadingView = (CorporateLoadingView) rootView.findViewById(i);
        if (loadingView != null) {
            i = net.wellavik.planner.multi.guestlist.ViewIds.popUpMenu;
            PopUpMenuView popUpMenu = (PopUpMenuView) rootView.findViewById(i);
            if (popUpMenu != null) {
                i = net.wellavik.planner.multi.guestlist.ViewIds.guestRecyclerView;
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(i);
                if (recyclerView != null) {
                    i = net.wellavik.planner.multi.guestlist.ViewIds.toolbar;
                    CenteredToolbar toolbar = (CenteredToolbar) rootView.findViewById(i);
                    if (toolbar != null) {
                        // The root is still cast to CoordinatorLayout here, so a root of another
                        // type throws ClassCastException even though the root is not kept.
                        return new GuestListBinding((CoordinatorLayout) rootView, loadingView, popUpMenu, recyclerView, toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
