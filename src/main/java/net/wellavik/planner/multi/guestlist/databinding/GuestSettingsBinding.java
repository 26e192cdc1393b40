/*
 * Gives typed fields for a settings screen on a CoordinatorLayout root, including an error view, a
 * loading view, two LinearLayout sections, a RecyclerView, a switch and four TextViews. The static
 * bind method checks eleven IDs from GuestListIds in a fixed order. It breaks out at the first
 * missing one and throws a NullPointerException naming it. Otherwise it hands the views to the
 * positional constructor, and getRoot later returns the cast root.
 */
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
    /**
     * This is the rootView given to bind, after the cast; getRoot returns this field.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final ConnectionErrorView errorView;

    @NonNull
    public final CorporateLoadingView loadingView;

    @NonNull
    public final LinearLayout llListContainer;

    @NonNull
    public final LinearLayout llHeaderSection;

    @NonNull
    public final RecyclerView rvSettings;

    @NonNull
    public final SwitchCompat switchSetting;

    @NonNull
    public final TextView tvBottomSheetTitle;

    @NonNull
    public final TextView tvBottomSheetDone;

    @NonNull
    public final TextView tvHeaderTitle;

    @NonNull
    public final TextView tvListTitle;

    /**
     * The arguments are positional. The four TextViews and the two LinearLayouts sit next to each
     * other, so reordering them in bind would compile yet bind the wrong views to these fields.
     */
    public GuestSettingsBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull ConnectionErrorView errorView,
            @NonNull CorporateLoadingView loadingView,
            @NonNull LinearLayout llListContainer,
            @NonNull LinearLayout llHeaderSection,
            @NonNull RecyclerView rvSettings,
            @NonNull SwitchCompat switchSetting,
            @NonNull TextView tvBottomSheetTitle,
            @NonNull TextView tvBottomSheetDone,
            @NonNull TextView tvHeaderTitle,
            @NonNull TextView tvListTitle,
            @NonNull View divider
    ) {
        this.rootLayout = rootLayout;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.llListContainer = llListContainer;
        this.llHeaderSection = llHeaderSection;
        this.rvSettings = rvSettings;
        this.switchSetting = switchSetting;
        this.tvBottomSheetTitle = tvBottomSheetTitle;
        this.tvBottomSheetDone = tvBottomSheetDone;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvListTitle = tvListTitle;
    }

    /**
     * Returns the root stored at construction, the same object passed to bind.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GuestSettingsBinding bind(@NonNull View rootView) {
        int id;
        // There are eleven lookups in source order. For example, if connectionError and
        // loadingView resolve but settingsContainer does not, id stays settingsContainer, the
        // message names it, and the eight later lookups never run.
        missingId: {
            id = net.wellavik.planner.multi.guestlist.GuestListIds.connectionError;
            ConnectionErrorView errorView = rootView.findViewById(id);
            if (errorView == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.loadingView;
            CorporateLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.settingsContainer;
            LinearLayout llListContainer = rootView.findViewById(id);
            if (llListContainer == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.headerContainer;
            LinearLayout llHeaderSection = rootView.findViewById(id);
            if (llHeaderSection == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.recyclerView;
            RecyclerView rvSettings = rootView.findViewById(id);
            if (rvSettings == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.toggle;
            // SwitchCompat is the AppCompat switch; a view with this ID of another class fails the
            // assignment with ClassCastException.
            SwitchCompat switchSetting = rootView.findViewById(id);
            if (switchSetting == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.subtitleText;
            TextView tvBottomSheetTitle = rootView.findViewById(id);
            if (tvBottomSheetTitle == null) break missingId;

            // This reads the same hintText ID that GuestListScreenBinding stores in its hintText
            // field, but here it fills tvBottomSheetDone.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.hintText;
            TextView tvBottomSheetDone = rootView.findViewById(id);
            if (tvBottomSheetDone == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.thirdText;
            TextView tvHeaderTitle = rootView.findViewById(id);
            if (tvHeaderTitle == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.fourthText;
            TextView tvListTitle = rootView.findViewById(id);
            if (tvListTitle == null) break missingId;

            // GuestListScreenBinding and GuestListHeaderBinding also look up the divider ID;
            // findViewById returns the first match under rootView.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) break missingId;

            // The cast throws ClassCastException when the root is not a CoordinatorLayout, even
            // after all eleven lookups succeed.
            return new GuestSettingsBinding(
                    (CoordinatorLayout) rootView,
                    errorView,
                    loadingView,
                    llListContainer,
                    llHeaderSection,
                    rvSettings,
                    switchSetting,
                    tvBottomSheetTitle,
                    tvBottomSheetDone,
                    tvHeaderTitle,
                    tvListTitle,
                    divider
            );
        }
        // An ID with no resource entry makes getResourceName throw Resources.NotFoundException
        // before this NullPointerException is built.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
