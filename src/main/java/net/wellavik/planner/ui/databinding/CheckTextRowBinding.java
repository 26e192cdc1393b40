package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.check.CheckView;

/**
 * Keeps the ConstraintLayout root, divider, check view and title, and exposes the root through
 * getRoot().
 */
public final class CheckTextRowBinding {
    public final ConstraintLayout rootView;
    public final View divider;
    public final CheckView checkView;
    public final TextView titleText;

    public CheckTextRowBinding(ConstraintLayout rootView, View divider, CheckView checkView, TextView titleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.checkView = checkView;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up divider first, then check view, then title. The check view uses the same checkView
     * id as CheckCardBinding. The exception names the first missing view because id tracks each
     * lookup.
     */
    public static CheckTextRowBinding bind(View view) {
        int id = ViewIds.checkTextRowDivider;
        View divider = view.findViewById(id);
        if (divider != null) {
            id = ViewIds.checkView;
            CheckView checkView = view.findViewById(id);
            if (checkView != null) {
                id = ViewIds.checkTextRowTitle;
                TextView titleText = view.findViewById(id);
                if (titleText != null)
                    return new CheckTextRowBinding((ConstraintLayout) view, divider, checkView, titleText);
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflated detached and added manually so bind receives the row; a null parent with
     * attachToParent true throws in addView.
     */
    public static CheckTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.checkTextRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return CheckTextRowBinding.bind(view);
    }
}
