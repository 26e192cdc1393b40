/*
 * Gives typed access to the title and subtitle of an inflated two-text row whose root is a
 * LinearLayout; inflate creates the row, optionally adds it to the parent, and delegates to bind.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

public final class TwoTextRowBinding {
    public final TextView title;
    public final TextView subtitle;

    public TwoTextRowBinding(LinearLayout rootView, TextView title, TextView subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Checks title then subtitle; a row missing both reports rowTitle, because the subtitle lookup
     * never runs.
     */
    public static TwoTextRowBinding bind(View view) {
        int id = ViewIds.rowTitle;
        TextView title = view.findViewById(id);
        if (title != null) {
            id = ViewIds.rowSubtitle;
            TextView subtitle = view.findViewById(id);
            if (subtitle != null)
                return new TwoTextRowBinding((LinearLayout) view, title, subtitle);
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The layout is inflated detached and added explicitly, so bind sees the same root whether or
     * not it was attached.
     */
    public static TwoTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.twoTextRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return TwoTextRowBinding.bind(view);
    }
}
