/*
 * Binds an editable settings row: a linear layout with a title text under GuestListIds.textView
 * and a value text under GuestListIds.valueText. bind checks the title first and then the value,
 * throws a NullPointerException naming the first missing ID, and otherwise wraps the root and both
 * texts.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderEventFormSettingModifiableBinding {
    public final TextView value;
    public final TextView title;
    public final LinearLayout root;

    public ViewHolderEventFormSettingModifiableBinding(LinearLayout root, TextView title, TextView value) {
        this.root = root;
        this.title = title;
        this.value = value;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Both children are TextViews, so swapping the two IDs in the layout would still bind without
     * error, but would put the title into value and the value into title.
     */
    public static ViewHolderEventFormSettingModifiableBinding bind(View view) {
        int idTitleText = GuestListIds.textView;
        TextView title = view.findViewById(idTitleText);
        if (title == null) {
             String missingId = view.getResources().getResourceName(idTitleText);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idValueText = GuestListIds.valueText;
        TextView value = view.findViewById(idValueText);
        if (value == null) {
             String missingId = view.getResources().getResourceName(idValueText);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to LinearLayout unchecked, so a different root type throws
        // ClassCastException after both texts were found.
        return new ViewHolderEventFormSettingModifiableBinding((LinearLayout) view, title, value);
    }
}
