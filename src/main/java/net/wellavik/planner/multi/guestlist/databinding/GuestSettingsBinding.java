package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Binding class for a CoordinatorLayout view.
 *
 * @see net.wellavik.planner.multi.guestlist.GuestListIds
 */
@SuppressWarnings("unused")
public final class GuestSettingsBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final ConnectionErrorView errorView;

    @NonNull
    public final CorporateLoadingView loadingView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * divider is required by bind but is the only view not kept as a field.
     */
    public GuestSettingsBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull ConnectionErrorView errorView,
            @NonNull CorporateLoadingView loadingView,
            @NonNull LinearLayout container,
            @NonNull LinearLayout headerContainer,
            @NonNull RecyclerView list,
            @NonNull SwitchCompat toggle,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText,
            @NonNull View divider
    ) {
        this.rootLayout = rootLayout;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.container = container;
        this.headerContainer = headerContainer;
        this.list = list;
        this.toggle = toggle;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds the settings screen under a CoordinatorLayout root. Eleven children are required, in
     * order: error view, loading view, containers, list, toggle, four texts and the divider.
     */
    @NonNull
    public static GuestSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = net.wellavik.planner.multi.guestlist.GuestListIds.connectionError;
            ConnectionErrorView errorView = rootView.findViewById(id);
            if (errorView == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.loadingView;
            CorporateLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) break missingId;

            // container here is found by settingsContainer, not by the container id used by the
            // loading and list screens.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.settingsContainer;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.headerContainer;
            LinearLayout headerContainer = rootView.findViewById(id);
            if (headerContainer == null) break missingId;

            // The list shares the recyclerView id with the loading screen binding.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.recyclerView;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) break missingId;

            // The toggle must be a SwitchCompat. Another view type with this id throws
            // ClassCastException at this assignment.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.toggle;
            SwitchCompat toggle = rootView.findViewById(id);
            if (toggle == null) break missingId;

            // The field names do not match the ids: firstText is found by subtitleText and
            // secondText by hintText. Renaming either id changes which view these fields point to.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.subtitleText;
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.hintText;
            TextView secondText = rootView.findViewById(id);
            if (secondText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.thirdText;
            TextView thirdText = rootView.findViewById(id);
            if (thirdText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.fourthText;
            TextView fourthText = rootView.findViewById(id);
            if (fourthText == null) break missingId;

            // divider is checked for presence only.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) break missingId;

            // The cast throws ClassCastException unless the root is a CoordinatorLayout.
            return new GuestSettingsBinding(
                    (CoordinatorLayout) rootView,
                    errorView,
                    loadingView,
                    container,
                    headerContainer,
                    list,
                    toggle,
                    firstText,
                    secondText,
                    thirdText,
                    fourthText,
                    divider
            );
        }
        // getResourceName throws Resources.NotFoundException for an id that is not a defined
        // resource.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
