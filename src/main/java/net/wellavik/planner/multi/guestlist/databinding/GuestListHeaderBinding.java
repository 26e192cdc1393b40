/*
 * Binds a LinearLayout root: it reads a label, a hint text and a divider, and then a nested guest
 * info view. That nested view is bound through GuestInfoBinding.bind and kept as a child binding.
 * The lookups are checked in order, and the first absent ID ends the method with a
 * NullPointerException that names it.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding class for a LinearLayout view.
 *
 * @see net.wellavik.planner.multi.guestlist.GuestListIds
 */
@SuppressWarnings("unused")
public final class GuestListHeaderBinding {
    @NonNull
    public final TextView label;

    @NonNull
    public final GuestInfoBinding info;

    public GuestListHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView label,
            @NonNull TextView info2,
            @NonNull View divider,
            @NonNull GuestInfoBinding info
    ) {
        this.label = label;
        this.info = info;
    }

    @NonNull
    public static GuestListHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = net.wellavik.planner.multi.guestlist.GuestListIds.titleText;
            TextView label = rootView.findViewById(id);
            if (label == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.hintText;
            TextView info2 = rootView.findViewById(id);
            if (info2 == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) break missingId;

            // Finding guestInfo only proves the nested root exists. GuestInfoBinding.bind then
            // casts it to ConstraintLayout and checks six more IDs. Any failure in those steps
            // throws from inside that call, naming a nested ID rather than one from this method.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.guestInfo;
            View infoView = rootView.findViewById(id);
            if (infoView == null) break missingId;
            GuestInfoBinding info = GuestInfoBinding.bind(infoView);

            return new GuestListHeaderBinding(
                    (LinearLayout) rootView,
                    label,
                    info2,
                    divider,
                    info
            );
        }
        // This throw covers only the four IDs looked up directly in this method.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
