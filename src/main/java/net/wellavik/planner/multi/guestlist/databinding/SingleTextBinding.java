/*
 * Binds a LinearLayout root that has one required text view under GuestListIds.messageText, and
 * exposes only that text view.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class SingleTextBinding {

    @NonNull
    public final TextView tvHolderMoveTableSummaryTitle;

    /**
     * The root parameter is accepted but not stored, so callers must keep their own reference to
     * it.
     */
    public SingleTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvHolderMoveTableSummaryTitle) {
        this.tvHolderMoveTableSummaryTitle = tvHolderMoveTableSummaryTitle;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        int id = GuestListIds.messageText;
        TextView tvHolderMoveTableSummaryTitle = rootView.findViewById(id);
        if (tvHolderMoveTableSummaryTitle == null) {
            throw missingId(rootView, id);
        }
        // The LinearLayout cast happens after the lookup, so a missing messageText is reported
        // first even when the root is of another class.
        return new SingleTextBinding((LinearLayout) rootView, tvHolderMoveTableSummaryTitle);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
