/*
 * Inflates and binds one planning tools row: a LinearLayout root holding an icon ImageView
 * (ivIcon) and a title TextView (tvTitle). inflate builds item_planning_tools_item and defers to
 * bind, which returns the binding only when both children exist.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import uy.com.casamiento.launcher.R;

public final class PlanningToolsItemBinding {
    public final ImageView icon;
    public final LinearLayout rootView;
    public final TextView title;

    public PlanningToolsItemBinding(LinearLayout rootView, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PlanningToolsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_planning_tools_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ivIcon is checked before tvTitle, and id moves to tvTitle only after the icon is found. So
     * when both views are missing, the message names ivIcon; when only the title is missing, it
     * names tvTitle. The LinearLayout cast comes last.
     */
    public static PlanningToolsItemBinding bind(View rootView) {
        int id = R.id.ivIcon;
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ivIcon);
        if (imageView != null) {
            id = R.id.tvTitle;
            TextView textView = (TextView) rootView.findViewById(R.id.tvTitle);
            if (textView != null) {
                return new PlanningToolsItemBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
