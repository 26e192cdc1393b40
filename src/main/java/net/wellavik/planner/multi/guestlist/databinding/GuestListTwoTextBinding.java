/*
 * Binds a two-line text row whose root is a ConstraintLayout, exposing the first and second text
 * views. bind looks up both texts and then a divider in that order and throws a
 * NullPointerException naming the first missing id. It then passes the root twice, as the root and
 * as the layout argument.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class GuestListTwoTextBinding {
    public final TextView firstText;
    public final TextView secondText;

    public GuestListTwoTextBinding(ConstraintLayout root, TextView firstText, TextView secondText, View view, ConstraintLayout layout) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static GuestListTwoTextBinding bind(View view) {
        int idFirstText = GuestListIds.firstText;
        TextView firstText = view.findViewById(idFirstText);
        if (firstText == null) {
             String missingId = view.getResources().getResourceName(idFirstText);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idSecondText = GuestListIds.secondText;
        TextView secondText = view.findViewById(idSecondText);
        if (secondText == null) {
             String missingId = view.getResources().getResourceName(idSecondText);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The divider must be present for bind to succeed, even though the binding gives no field
        // through which it can be reached afterwards.
        int idDivider = GuestListIds.divider;
        View divider = view.findViewById(idDivider);
        if (divider == null) {
             String missingId = view.getResources().getResourceName(idDivider);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same root view is cast twice to ConstraintLayout, so a root of any other type throws
        // a ClassCastException at the first cast.
        return new GuestListTwoTextBinding((ConstraintLayout) view, firstText, secondText, divider, (ConstraintLayout) view);
    }
}
