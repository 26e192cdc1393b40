/*
 * Binds a header whose root is a LinearLayout and which includes a guest-info sub-layout. Once
 * this class's own four ids have been found, it delegates that sub-layout to
 * GuestInfoBinding.bind. Only the text under GuestListIds.titleText and the nested binding are
 * exposed. The header container and the header title must exist but no field keeps them.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class NestedHeaderBinding {

    /**
     * Holds the view under GuestListIds.titleText, received as titleText2. The parameter named
     * titleText carries the headerTitle view instead.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final GuestInfoBinding includedLayout;

    public NestedHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout included,
            @NonNull TextView titleText,
            @NonNull TextView titleText2,
            @NonNull GuestInfoBinding includedLayout) {
        this.titleText = titleText2;
        this.includedLayout = includedLayout;
    }

    @NonNull
    public static NestedHeaderBinding bind(@NonNull View rootView) {
        int id = GuestListIds.headerContainer;
        ConstraintLayout included = rootView.findViewById(id);
        if (included == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.headerTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.titleText;
        TextView titleText2 = rootView.findViewById(id);
        if (titleText2 == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.guestInfo;
        View includedLayoutView = rootView.findViewById(id);
        if (includedLayoutView == null) {
            throw missingId(rootView, id);
        }
        // Any failure while binding the included guest-info layout propagates out of this method
        // before the LinearLayout cast on the next line runs.
        GuestInfoBinding includedLayout = GuestInfoBinding.bind(includedLayoutView);
        return new NestedHeaderBinding((LinearLayout) rootView, included, titleText, titleText2, includedLayout);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
