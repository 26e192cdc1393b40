package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.staticinputview.StaticInputView;

/**
 * Binding class for a CoordinatorLayout view.
 *
 * @see net.wellavik.planner.multi.guestlist.GuestListIds
 */
@SuppressWarnings("unused")
public final class GuestListLoadingBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final ConnectionErrorView errorView;

    @NonNull
    public final CorporateLoadingView loadingView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final StaticInputView inputView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * hintText, action and divider are required by bind but are not stored as fields.
     */
    public GuestListLoadingBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull ConnectionErrorView errorView,
            @NonNull CorporateLoadingView loadingView,
            @NonNull LinearLayout container,
            @NonNull RecyclerView list,
            @NonNull StaticInputView inputView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView hintText,
            @NonNull TextView action,
            @NonNull View divider
    ) {
        this.rootLayout = rootLayout;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.container = container;
        this.list = list;
        this.inputView = inputView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds the loading screen. It uses the same connectionError, loadingView, container,
     * titleText, hintText and divider ids as the guest list screen, so one layout can satisfy
     * parts of both bindings. Still, each bind requires its own full set of ids.
     */
    @NonNull
    public static GuestListLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Error view and loading view are checked first, so a layout missing these reports
            // them before any content view.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.connectionError;
            ConnectionErrorView errorView = rootView.findViewById(id);
            if (errorView == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.loadingView;
            CorporateLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) break missingId;

            // This list is looked up by recyclerView, not by the guestList id used on the main
            // screen.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.recyclerView;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) break missingId;

            // The static input view must be of type StaticInputView. A different view with this id
            // throws ClassCastException at this assignment.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.staticInput;
            StaticInputView inputView = rootView.findViewById(id);
            if (inputView == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.subtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) break missingId;

            // Required for the layout to bind, though the binding keeps no reference to it.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.hintText;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.actionText;
            TextView action = rootView.findViewById(id);
            if (action == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) break missingId;

            // The cast requires the root to be a CoordinatorLayout.
            return new GuestListLoadingBinding(
                    (CoordinatorLayout) rootView,
                    errorView,
                    loadingView,
                    container,
                    list,
                    inputView,
                    titleText,
                    subtitleText,
                    hintText,
                    action,
                    divider
            );
        }
        // Reached only after a break, with id naming the first absent view in lookup order.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
