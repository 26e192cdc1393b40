/*
 * Binds the guest-list panel layout, whose root is a CoordinatorLayout containing a connection
 * error view, a loading view, and a content layout with a list and three texts. bind checks eight
 * ids in a fixed order, from the error view down to the footer text, and throws on the first one
 * that is missing. The constructor then exposes the root, the three state views, the recycler and
 * three text views. The binding holds no state beyond these references.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestlistPanelBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ConnectionErrorView errorView;

    @NonNull
    public final CorporateLoadingView loadingView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView listRecycler;

    /**
     * Holds the TextView under GuestListIds.panelTitle.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Holds the TextView under GuestListIds.panelSubtitle, which reaches the constructor through
     * the parameter named footerText.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Holds the TextView under GuestListIds.panelFooter, which is passed in as bottomSpace.
     */
    @NonNull
    public final TextView footerText;

    public GuestlistPanelBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ConnectionErrorView errorView,
            @NonNull CorporateLoadingView loadingView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView listRecycler,
            @NonNull View subtitleText,
            @NonNull TextView titleText,
            @NonNull TextView footerText,
            @NonNull TextView bottomSpace) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.listRecycler = listRecycler;
        this.titleText = titleText;
        this.subtitleText = footerText;
        this.footerText = bottomSpace;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuestlistPanelBinding bind(@NonNull View rootView) {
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
        id = GuestListIds.contentLayout;
        ConstraintLayout contentLayout = rootView.findViewById(id);
        if (contentLayout == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.listRecycler;
        RecyclerView listRecycler = rootView.findViewById(id);
        if (listRecycler == null) {
            throw missingId(rootView, id);
        }
        // The spacer is only checked for presence. It arrives in the constructor as subtitleText,
        // typed View, and no field keeps it.
        id = GuestListIds.spacer;
        View subtitleText = rootView.findViewById(id);
        if (subtitleText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.panelTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.panelSubtitle;
        TextView footerText = rootView.findViewById(id);
        if (footerText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.panelFooter;
        TextView bottomSpace = rootView.findViewById(id);
        if (bottomSpace == null) {
            throw missingId(rootView, id);
        }
        // The argument order must match the constructor's parameter list position by position.
        // Several parameters share the TextView type, so a swap would still compile but would
        // expose the wrong views.
        return new GuestlistPanelBinding((CoordinatorLayout) rootView, errorView, loadingView, contentLayout,
                listRecycler, subtitleText, titleText, footerText, bottomSpace);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // identifies the layout entry. It throws Resources.NotFoundException if the id is not a
        // known resource.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
