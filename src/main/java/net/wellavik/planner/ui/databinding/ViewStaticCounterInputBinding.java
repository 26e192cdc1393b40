/*
 * Binds a counter input row made of an edit text, a start icon, an end icon and a title. inflate
 * builds LayoutRes.editTextRow, and bind finds the four views through the ViewIds editTextRow
 * constants and stores them in public fields. If a view is absent, bind throws a
 * NullPointerException naming the first one not found.
 */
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

public final class ViewStaticCounterInputBinding {
    public final EditText etStaticCounterInputCounter;
    public final ImageView ivStaticCounterInputLess;
    public final ImageView ivStaticCounterInputPlus;
    public final TextView tvStaticCounterInputTitle;

    public ViewStaticCounterInputBinding(LinearLayout rootView, EditText etStaticCounterInputCounter, ImageView ivStaticCounterInputLess, ImageView ivStaticCounterInputPlus, TextView tvStaticCounterInputTitle) {
        this.etStaticCounterInputCounter = etStaticCounterInputCounter;
        this.ivStaticCounterInputLess = ivStaticCounterInputLess;
        this.ivStaticCounterInputPlus = ivStaticCounterInputPlus;
        this.tvStaticCounterInputTitle = tvStaticCounterInputTitle;
    }

    public static ViewStaticCounterInputBinding bind(View rootViewReference) {
        // Each nested lookup runs only after the previous view was found. id is updated first, so
        // e.g. with editTextRowEndIcon absent, the exception names that id.
        int id = ViewIds.editTextRowInput;
        EditText etStaticCounterInputCounter = rootViewReference.findViewById(id);

        if (etStaticCounterInputCounter != null) {
            // The start icon is kept as ivStaticCounterInputLess, and the end icon, looked up
            // next, as ivStaticCounterInputPlus.
            id = ViewIds.editTextRowStartIcon;
            ImageView ivStaticCounterInputLess = rootViewReference.findViewById(id);

            if (ivStaticCounterInputLess != null) {
                id = ViewIds.editTextRowEndIcon;
                ImageView ivStaticCounterInputPlus = rootViewReference.findViewById(id);

                if (ivStaticCounterInputPlus != null) {
                    id = ViewIds.editTextRowTitle;
                    TextView tvStaticCounterInputTitle = rootViewReference.findViewById(id);

                    // The LinearLayout cast is reached only once all four views exist; a root of
                    // another type throws ClassCastException.
                    if (tvStaticCounterInputTitle != null)
                        return new ViewStaticCounterInputBinding((LinearLayout) rootViewReference,
                                etStaticCounterInputCounter, ivStaticCounterInputLess, ivStaticCounterInputPlus, tvStaticCounterInputTitle);
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootViewReference.getResources().getResourceName(id)));
    }

    public static ViewStaticCounterInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached, so bind receives the row itself. addView attaches it
        // only on request and needs a non-null parent.
        View view = inflater.inflate(LayoutRes.editTextRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}
