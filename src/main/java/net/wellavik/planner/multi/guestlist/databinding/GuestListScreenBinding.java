/*
 * Gives typed fields for a whole screen built on a CoordinatorLayout root. The static bind method
 * runs nineteen findViewById lookups against GuestListIds in a fixed order. Each result is
 * null-checked, and the first miss leaves the labeled block and throws a NullPointerException that
 * names the missing ID. When every lookup succeeds, bind passes the views to the constructor,
 * which copies them into public final fields. getRoot then returns the same root object that bind
 * received.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import net.wellavik.planner.ui.views.check.SquareCheckView;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Binding class for a CoordinatorLayout view.
 *
 * @see net.wellavik.planner.multi.guestlist.GuestListIds
 */
@SuppressWarnings("unused")
public final class GuestListScreenBinding {
    /**
     * This is the rootView given to bind, after the cast; getRoot returns this field.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ConnectionErrorView errorView;

    @NonNull
    public final ChipGroup chips;

    @NonNull
    public final CorporateLoadingView loadingView;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final SquareCheckView checkView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final HorizontalScrollView scroller;

    @NonNull
    public final TextView summaryLabel;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView hintText;

    /**
     * The twenty arguments are positional. Three are ConstraintLayout and four are TextView, so if
     * the order in bind drifted, the code would still compile but fields would hold the wrong
     * views.
     */
    public GuestListScreenBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull MaterialButton button,
            @NonNull ConnectionErrorView errorView,
            @NonNull ChipGroup chips,
            @NonNull ConstraintLayout content,
            @NonNull CorporateLoadingView loadingView,
            @NonNull ConstraintLayout header,
            @NonNull ConstraintLayout footer,
            @NonNull EditText searchInput,
            @NonNull AppBarLayout appbar,
            @NonNull CollapsingToolbarLayout collapsing,
            @NonNull SquareCheckView checkView,
            @NonNull LinearLayout container,
            @NonNull RecyclerView list,
            @NonNull HorizontalScrollView scroller,
            @NonNull TextView summaryLabel,
            @NonNull TextView totalText,
            @NonNull TextView hintText,
            @NonNull TextView info3,
            @NonNull View divider
    ) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.errorView = errorView;
        this.chips = chips;
        this.loadingView = loadingView;
        this.header = header;
        this.footer = footer;
        this.searchInput = searchInput;
        this.checkView = checkView;
        this.container = container;
        this.list = list;
        this.scroller = scroller;
        this.summaryLabel = summaryLabel;
        this.totalText = totalText;
        this.hintText = hintText;
    }

    /**
     * Returns the root set at construction, so repeated calls give the same object.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GuestListScreenBinding bind(@NonNull View rootView) {
        int id;
        // There are nineteen lookups in source order. For example, if actionButton and
        // connectionError resolve but chipGroup does not, id is left as chipGroup, the message
        // names it, and contentLayout through divider are never searched.
        missingId: {
            id = net.wellavik.planner.multi.guestlist.GuestListIds.actionButton;
            // findViewById is generic, so a view with this ID but an incompatible class fails here
            // with ClassCastException rather than at the null check.
            MaterialButton button = rootView.findViewById(id);
            if (button == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.connectionError;
            ConnectionErrorView errorView = rootView.findViewById(id);
            if (errorView == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.chipGroup;
            ChipGroup chips = rootView.findViewById(id);
            if (chips == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.contentLayout;
            ConstraintLayout content = rootView.findViewById(id);
            if (content == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.loadingView;
            CorporateLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.headerLayout;
            ConstraintLayout header = rootView.findViewById(id);
            if (header == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.footerLayout;
            ConstraintLayout footer = rootView.findViewById(id);
            if (footer == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.searchInput;
            EditText searchInput = rootView.findViewById(id);
            if (searchInput == null) break missingId;

            // The app bar and collapsing toolbar are required like every other view here; a layout
            // without either fails bind at this point.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.appBar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.collapsingToolbar;
            CollapsingToolbarLayout collapsing = rootView.findViewById(id);
            if (collapsing == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.allCheckView;
            SquareCheckView checkView = rootView.findViewById(id);
            if (checkView == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.guestList;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.chipScroller;
            HorizontalScrollView scroller = rootView.findViewById(id);
            if (scroller == null) break missingId;

            // GuestListHeaderBinding also looks up titleText, hintText and divider. findViewById
            // searches rootView and its descendants and returns the first match, so if a tree
            // holds several views with one ID, tree order decides which view is bound.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.titleText;
            TextView summaryLabel = rootView.findViewById(id);
            if (summaryLabel == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.totalText;
            TextView totalText = rootView.findViewById(id);
            if (totalText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.hintText;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.extraText;
            TextView info3 = rootView.findViewById(id);
            if (info3 == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) break missingId;

            // The cast throws ClassCastException when the root is not a CoordinatorLayout, even
            // after all nineteen lookups succeed.
            return new GuestListScreenBinding(
                    (CoordinatorLayout) rootView,
                    button,
                    errorView,
                    chips,
                    content,
                    loadingView,
                    header,
                    footer,
                    searchInput,
                    appbar,
                    collapsing,
                    checkView,
                    container,
                    list,
                    scroller,
                    summaryLabel,
                    totalText,
                    hintText,
                    info3,
                    divider
            );
        }
        // The ID is turned into its resource name for the message; an ID with no resource entry
        // makes getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
