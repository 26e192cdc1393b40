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

/**
 * Holds the button, icon, title and subtitle of the button row; the ConstraintLayout root is not
 * stored.
 */
public final class MaterialButtonRowBinding {
    public final MaterialButton button;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;

    public MaterialButtonRowBinding(ConstraintLayout rootView, MaterialButton button, ImageView icon, TextView titleText, TextView subtitleText) {
        this.button = button;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Checks button, icon, title, subtitle in order. id is reassigned before each lookup so the
     * exception names the first missing view. rowTitle and rowSubtitle are the same ids
     * TwoTextRowBinding uses.
     */
    public static MaterialButtonRowBinding bind(View view) {
        int id = ViewIds.buttonRowButton;
        MaterialButton button = view.findViewById(id);
        if (button != null) {
            id = ViewIds.buttonRowIcon;
            ImageView icon = view.findViewById(id);
            if (icon != null) {
                id = ViewIds.rowTitle;
                TextView titleText = view.findViewById(id);
                if (titleText != null) {
                    id = ViewIds.rowSubtitle;
                    TextView subtitle = view.findViewById(id);
                    if (subtitle != null)
                        return new MaterialButtonRowBinding((ConstraintLayout) view, button, icon, titleText, subtitle);
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached and then adds manually, so the returned binding covers the row, not the
     * parent; parent must be non-null to attach.
     */
    public static MaterialButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.materialButtonRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return MaterialButtonRowBinding.bind(view);
    }
}
