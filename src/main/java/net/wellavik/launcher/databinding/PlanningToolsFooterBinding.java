/*
 * Inflates and binds the planning tools footer, a ConstraintLayout whose subtitle TextView is
 * exposed as a field. bind requires four views to be present: the subtitle, the title, the icon
 * and the separator, checked in that order. If any is absent, it throws naming the first one
 * missing.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uy.com.casamiento.launcher.R;

public final class PlanningToolsFooterBinding {
    public final ConstraintLayout rootView;
    public final TextView subtitle;

    public PlanningToolsFooterBinding(ConstraintLayout rootView, TextView subtitle, TextView title, ImageView icon, View separator) {
        this.rootView = rootView;
        this.subtitle = subtitle;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null when attachToParent is true. With false, the footer is returned
     * unattached, and the caller decides where it goes.
     */
    public static PlanningToolsFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_planning_tools_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * separator is looked up as a plain View, so any view class under R.id.separator passes, while
     * the other three are cast to TextView or ImageView. For example, if the subtitle and title
     * are found but R.id.icon is not, id equals R.id.icon when the chain exits, and the message
     * names it.
     */
    public static PlanningToolsFooterBinding bind(View rootView) {
        int id = R.id.conciergeSubtitle;
        TextView subtitle = (TextView) rootView.findViewById(R.id.conciergeSubtitle);
        if (subtitle != null) {
            id = R.id.conciergeTitle;
            TextView title = (TextView) rootView.findViewById(R.id.conciergeTitle);
            if (title != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
                if (icon != null) {
                    id = R.id.separator;
                    View separator = rootView.findViewById(R.id.separator);
                    if (separator != null) {
                        // The cast to ConstraintLayout happens only after all four lookups
                        // succeed.
                        return new PlanningToolsFooterBinding((ConstraintLayout) rootView, subtitle, title, icon, separator);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
