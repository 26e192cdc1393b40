/*
 * Binds the event form layout: bind looks up ten required children of a CoordinatorLayout root by
 * GuestListIds ids and builds the binding from them, throwing on the first id it cannot find. The
 * lookups sit in a labeled block so every failure path shares one throw, which reports whichever
 * id was being tried.
 */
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
public final class FragmentEventFormBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final ConnectionErrorView errorView;

    @NonNull
    public final CorporateLoadingView loadingView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RecyclerView rvSettings;

    @NonNull
    public final StaticInputView inputView;

    @NonNull
    public final TextView tvBottomSheetCancel;

    @NonNull
    public final TextView tvBottomSheetDone;

    /**
     * Assigns the views as given, with no checks of its own; bind is the path that makes sure they
     * are non-null.
     */
    public FragmentEventFormBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull ConnectionErrorView errorView,
            @NonNull CorporateLoadingView loadingView,
            @NonNull LinearLayout llContent,
            @NonNull RecyclerView rvSettings,
            @NonNull StaticInputView inputView,
            @NonNull TextView tvBottomSheetCancel,
            @NonNull TextView tvBottomSheetDone,
            @NonNull TextView hintText,
            @NonNull TextView action,
            @NonNull View divider
    ) {
        this.rootLayout = rootLayout;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.llContent = llContent;
        this.rvSettings = rvSettings;
        this.inputView = inputView;
        this.tvBottomSheetCancel = tvBottomSheetCancel;
        this.tvBottomSheetDone = tvBottomSheetDone;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentEventFormBinding bind(@NonNull View rootView) {
        // id is declared outside the block so the throw after it can still read the id that was
        // being looked up when a break happened.
        int id;
        // Each failed lookup breaks out of missingId, skipping the return and falling through to
        // the throw. For example, if the loading view is absent, id holds GuestListIds.loadingView
        // when the break occurs and the message names that id.
        missingId: {
            id = net.wellavik.planner.multi.guestlist.GuestListIds.connectionError;
            ConnectionErrorView errorView = rootView.findViewById(id);
            if (errorView == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.loadingView;
            CorporateLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.container;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.recyclerView;
            RecyclerView rvSettings = rootView.findViewById(id);
            if (rvSettings == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.staticInput;
            StaticInputView inputView = rootView.findViewById(id);
            if (inputView == null) break missingId;

            // Go by the ids, not the field names: the cancel text view is found under titleText
            // and the done text view under subtitleText.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.titleText;
            TextView tvBottomSheetCancel = rootView.findViewById(id);
            if (tvBottomSheetCancel == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.subtitleText;
            TextView tvBottomSheetDone = rootView.findViewById(id);
            if (tvBottomSheetDone == null) break missingId;

            // The hint, action and divider lookups are checked like the others, so the layout must
            // contain all three for bind to succeed.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.hintText;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.actionText;
            TextView action = rootView.findViewById(id);
            if (action == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) break missingId;

            // The root cast is reached only after all ten lookups succeed; a root that is not a
            // CoordinatorLayout then fails with ClassCastException instead of the missing-id
            // message.
            return new FragmentEventFormBinding(
                    (CoordinatorLayout) rootView,
                    errorView,
                    loadingView,
                    llContent,
                    rvSettings,
                    inputView,
                    tvBottomSheetCancel,
                    tvBottomSheetDone,
                    hintText,
                    action,
                    divider
            );
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
