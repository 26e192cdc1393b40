package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wellavik.planner.multi.guestlist.GuestListIds;

/**
 * Title and value pair in a LinearLayout root.
 */
public final class GuestListLinearBinding {
    public final TextView valueText;
    public final TextView titleText;
    public final LinearLayout root;

    public GuestListLinearBinding(LinearLayout root, TextView titleText, TextView valueText) {
        this.root = root;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The title is looked up by the generic textView ID, the same one other bindings use; within a
     * single layout only the first match is returned.
     */
    public static GuestListLinearBinding bind(View view) {
        int idTitleText = GuestListIds.textView;
        TextView titleText = view.findViewById(idTitleText);
        if (titleText == null) {
             String missingId = view.getResources().getResourceName(idTitleText);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idValueText = GuestListIds.valueText;
        TextView valueText = view.findViewById(idValueText);
        if (valueText == null) {
             String missingId = view.getResources().getResourceName(idValueText);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Fails with ClassCastException if the root is not a LinearLayout.
        return new GuestListLinearBinding((LinearLayout) view, titleText, valueText);
    }
}
