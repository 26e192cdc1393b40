/*
 * Binds a row layout whose root is a ConstraintLayout and exposes its square check view and
 * guest-name text. bind looks up the check view, the guideline and the label text in that order
 * and throws a NullPointerException naming the first one that is absent.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.check.SquareCheckView;

public final class GuestListCheckBinding {
    public final SquareCheckView ivCheck;
    public final TextView tvGuestName;

    public GuestListCheckBinding(ConstraintLayout root, SquareCheckView ivCheck, Guideline guideline, TextView tvGuestName) {
        this.ivCheck = ivCheck;
        this.tvGuestName = tvGuestName;
    }

    public static GuestListCheckBinding bind(View view) {
        int idCheckView = GuestListIds.checkView;
        SquareCheckView ivCheck = view.findViewById(idCheckView);
        if (ivCheck == null) {
             String missingId = view.getResources().getResourceName(idCheckView);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The guideline has to be present for bind to succeed, but the binding gives no field
        // through which it can be reached afterwards.
        int idGuideline = GuestListIds.guideline;
        Guideline guideline = view.findViewById(idGuideline);
        if (guideline == null) {
            String missingId = view.getResources().getResourceName(idGuideline);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The guest-name text is found under GuestListIds.labelText, so a layout needs a view with
        // that id, not one with a name-specific id.
        int idTextView = GuestListIds.labelText;
        TextView tvGuestName = view.findViewById(idTextView);
        if (tvGuestName == null) {
            String missingId = view.getResources().getResourceName(idTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast needs the root to be a ConstraintLayout; any other root type throws a
        // ClassCastException here.
        return new GuestListCheckBinding((ConstraintLayout) view, ivCheck, guideline, tvGuestName);
    }
}
