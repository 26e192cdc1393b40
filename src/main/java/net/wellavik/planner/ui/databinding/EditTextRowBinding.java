package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

/**
 * Holds the views of the edit text row layout; the root view is taken by the constructor but not
 * kept, so there is no getRoot().
 */
public final class EditTextRowBinding {
    public final EditText editText;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final TextView titleText;

    public EditTextRowBinding(LinearLayout rootView, EditText editText, ImageView startIcon, ImageView endIcon, TextView titleText) {
        this.editText = editText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
    }

    /**
     * Looks up the input, start icon, end icon and title in that order, stopping at the first one
     * missing. The id variable always holds the id of the last lookup, so the message names the
     * view that was not found.
     */
    public static EditTextRowBinding bind(View rootViewReference) {
        int id = ViewIds.editTextRowInput;
        EditText editText = rootViewReference.findViewById(id);

        if (editText != null) {
            id = ViewIds.editTextRowStartIcon;
            ImageView startIcon = rootViewReference.findViewById(id);

            if (startIcon != null) {
                id = ViewIds.editTextRowEndIcon;
                ImageView endIcon = rootViewReference.findViewById(id);

                if (endIcon != null) {
                    id = ViewIds.editTextRowTitle;
                    TextView titleText = rootViewReference.findViewById(id);

                    if (titleText != null)
                        return new EditTextRowBinding((LinearLayout) rootViewReference,
                                editText, startIcon, endIcon, titleText);
                }
            }
        }

        // Reached only when a required view is absent; a root that is not a LinearLayout fails
        // with ClassCastException instead.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootViewReference.getResources().getResourceName(id)));
    }

    /**
     * Inflates with attachToParent false and adds the view by hand, so bind always gets the row
     * itself rather than the parent; parent must be non-null when attachToParent is true.
     */
    public static EditTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.editTextRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}
