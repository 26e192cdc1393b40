/*
 * Inflates and binds the planning tools header, keeping only its FrameLayout root.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Objects;

import uy.com.casamiento.launcher.R;

public final class PlanningToolsHeaderBinding {
    public final FrameLayout rootView;

    public PlanningToolsHeaderBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static PlanningToolsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_planning_tools_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There are no child views to find, so bind only rejects a null root, throwing
     * NullPointerException with the message rootView, and then casts the root to FrameLayout.
     */
    public static PlanningToolsHeaderBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new PlanningToolsHeaderBinding((FrameLayout) rootView);
    }
}
