/*
 * Binds a ConstraintLayout that holds label, value and hint texts framed by a top border, a
 * vertical divider and a bottom border. bind checks all six ids in that order and throws on the
 * first one that is missing. The constructor keeps only the three text views.
 * ContentWithFooterBinding calls this bind for its footer.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ThreeTextBinding {

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    public ThreeTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView labelText,
            @NonNull TextView valueText,
            @NonNull TextView hintText,
            @NonNull View topBorder,
            @NonNull View verticalDivider,
            @NonNull View bottomBorder,
            @NonNull ConstraintLayout rootLayout) {
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        int id = GuestListIds.labelText;
        TextView labelText = rootView.findViewById(id);
        if (labelText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.valueText;
        TextView valueText = rootView.findViewById(id);
        if (valueText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.hintText;
        TextView hintText = rootView.findViewById(id);
        if (hintText == null) {
            throw missingId(rootView, id);
        }
        // The three border views are looked up as plain Views, so only their presence is enforced,
        // not their widget class.
        id = GuestListIds.topBorder;
        View topBorder = rootView.findViewById(id);
        if (topBorder == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.verticalDivider;
        View verticalDivider = rootView.findViewById(id);
        if (verticalDivider == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.bottomBorder;
        View bottomBorder = rootView.findViewById(id);
        if (bottomBorder == null) {
            throw missingId(rootView, id);
        }
        // rootView is cast twice, once here and once inline below. The same instance fills both
        // the first and the last constructor parameters, and neither is stored.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        return new ThreeTextBinding((ConstraintLayout) rootView, labelText, valueText, hintText, topBorder, verticalDivider, bottomBorder, rootLayout);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // The resource name in the message shows which of the six ids is absent. This matters when
        // the binding runs nested inside another bind call.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
