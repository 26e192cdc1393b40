/*
 * Holds the bottom_sheet_planning_tools root and its rvTools list. bind requires rvTools and a
 * ConstraintLayout root. inflate builds the tree without attaching, adds it to the parent when z
 * is true, then binds it.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import uy.com.casamiento.launcher.R;

public final class BottomSheetPlanningToolsBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvTools;

    public BottomSheetPlanningToolsBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.rvTools = recyclerView;
    }

    public static BottomSheetPlanningToolsBinding bind(View view) {
        // A missing rvTools throws NullPointerException naming that id, and the root is not cast
        // until the list is found.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvTools);
        if (recyclerView != null) {
            return new BottomSheetPlanningToolsBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rvTools)));
    }

    /**
     * viewGroup may be null only when z is false, since z true calls addView on it.
     */
    public static BottomSheetPlanningToolsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_planning_tools, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
