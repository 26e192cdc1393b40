/*
 * Gives typed access to the button, icon, title and subtitle of an inflated button row. inflate
 * builds the row from its resource, attaches it only when asked, and passes it to bind, which
 * checks the four children in order and throws on the first one missing.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

public final class MaterialButtonRowBinding {
    public final MaterialButton action;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public MaterialButtonRowBinding(ConstraintLayout rootView, MaterialButton action, ImageView icon, TextView title, TextView subtitle) {
        this.action = action;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static MaterialButtonRowBinding bind(View view) {
        int id = ViewIds.buttonRowButton;
        MaterialButton action = view.findViewById(id);
        if (action != null) {
            id = ViewIds.buttonRowIcon;
            ImageView icon = view.findViewById(id);
            if (icon != null) {
                // Title and subtitle use the same ids as TwoTextRowBinding, so both layouts have
                // to declare rowTitle and rowSubtitle for their bind to succeed.
                id = ViewIds.rowTitle;
                TextView title = view.findViewById(id);
                if (title != null) {
                    id = ViewIds.rowSubtitle;
                    TextView subtitle = view.findViewById(id);
                    if (subtitle != null)
                        return new MaterialButtonRowBinding((ConstraintLayout) view, action, icon, title, subtitle);
                }
            }
        }

        // Reached when any lookup returned null; id then holds that lookup's id, for example
        // buttonRowIcon when the button exists but the icon does not.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MaterialButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.materialButtonRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return MaterialButtonRowBinding.bind(view);
    }
}
