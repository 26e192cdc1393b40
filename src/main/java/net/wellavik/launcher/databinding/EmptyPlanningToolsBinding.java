/*
 * Wraps fragment_empty_planning_tools, a layout whose binding holds only its ConstraintLayout
 * root. bind looks up no children, so the only failures are a null view or a root of another type.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import uy.com.casamiento.launcher.R;

public final class EmptyPlanningToolsBinding {
    public final ConstraintLayout rootView;

    public EmptyPlanningToolsBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static EmptyPlanningToolsBinding bind(View view) {
        // requireNonNull throws NullPointerException with the message rootView for a null view,
        // before the cast.
        Objects.requireNonNull(view, "rootView");
        return new EmptyPlanningToolsBinding((ConstraintLayout) view);
    }

    public static EmptyPlanningToolsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_empty_planning_tools, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
