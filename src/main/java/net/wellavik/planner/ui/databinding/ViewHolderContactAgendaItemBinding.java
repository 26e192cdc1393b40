/*
 * Gives typed access to the separator, check view and name text of an inflated row with a
 * ConstraintLayout root; inflate builds it from its resource, optionally attaches it and calls
 * bind, and getRoot returns the root kept from bind.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.check.CheckView;

public final class ViewHolderContactAgendaItemBinding {
    public final ConstraintLayout rootView;
    public final View bottomSeparator;
    public final CheckView checkView;
    public final TextView tvName;

    public ViewHolderContactAgendaItemBinding(ConstraintLayout rootView, View bottomSeparator, CheckView checkView, TextView tvName) {
        this.rootView = rootView;
        this.bottomSeparator = bottomSeparator;
        this.checkView = checkView;
        this.tvName = tvName;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The separator is checked before the check view and name, so a row missing both separator and
     * name reports checkTextRowDivider.
     */
    public static ViewHolderContactAgendaItemBinding bind(View view) {
        int id = ViewIds.checkTextRowDivider;
        View bottomSeparator = view.findViewById(id);
        if (bottomSeparator != null) {
            // Shares the checkView id with ViewCheckCardBinding, so both layouts depend on that
            // one id.
            id = ViewIds.checkView;
            CheckView checkView = view.findViewById(id);
            if (checkView != null) {
                id = ViewIds.checkTextRowTitle;
                TextView tvName = view.findViewById(id);
                if (tvName != null)
                    return new ViewHolderContactAgendaItemBinding((ConstraintLayout) view, bottomSeparator, checkView, tvName);
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewHolderContactAgendaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent's layout params apply; the explicit addView
        // keeps attachment under the caller's flag.
        View view = inflater.inflate(LayoutRes.checkTextRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return ViewHolderContactAgendaItemBinding.bind(view);
    }
}
