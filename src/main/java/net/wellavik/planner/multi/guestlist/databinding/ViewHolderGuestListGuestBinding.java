/*
 * Binds a guest row built on a ConstraintLayout with a square check view, a card, a name TextView,
 * a LinearLayout container and a second TextView, keeping each as a final field. bind walks the
 * five ids in order inside a labelled block and breaks out on the first null. The code after the
 * block turns that id into a NullPointerException naming the resource. The constructor only
 * assigns the six references it is given.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.views.check.SquareCheckView;

/**
 * Binding class for a ConstraintLayout view.
 *
 * @see net.wellavik.planner.multi.guestlist.GuestListIds
 */
@SuppressWarnings("unused")
public final class ViewHolderGuestListGuestBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SquareCheckView checkView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView tvGuestName;

    @NonNull
    public final LinearLayout topDivider;

    @NonNull
    public final TextView relatedDivider;

    public ViewHolderGuestListGuestBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull SquareCheckView checkView,
            @NonNull MaterialCardView card,
            @NonNull TextView tvGuestName,
            @NonNull LinearLayout topDivider,
            @NonNull TextView relatedDivider
    ) {
        this.rootLayout = rootLayout;
        this.checkView = checkView;
        this.card = card;
        this.tvGuestName = tvGuestName;
        this.topDivider = topDivider;
        this.relatedDivider = relatedDivider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewHolderGuestListGuestBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each failed check jump past the return to the shared throw. id holds
        // whichever of the five ids was being tried; for example, it is checkName when the check
        // view and card exist but the name text does not.
        missingId: {
            id = net.wellavik.planner.multi.guestlist.GuestListIds.checkView;
            // findViewById is generic, so its result is cast to the declared type on assignment. A
            // view of another class under this id fails here with ClassCastException, not later
            // when it is used.
            SquareCheckView checkView = rootView.findViewById(id);
            if (checkView == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.checkCard;
            MaterialCardView card = rootView.findViewById(id);
            if (card == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.checkName;
            TextView tvGuestName = rootView.findViewById(id);
            if (tvGuestName == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.checkContainer;
            LinearLayout topDivider = rootView.findViewById(id);
            if (topDivider == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.checkCount;
            TextView relatedDivider = rootView.findViewById(id);
            if (relatedDivider == null) break missingId;

            return new ViewHolderGuestListGuestBinding(
                    (ConstraintLayout) rootView,
                    checkView,
                    card,
                    tvGuestName,
                    topDivider,
                    relatedDivider
            );
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if the id is unknown to these resources.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
