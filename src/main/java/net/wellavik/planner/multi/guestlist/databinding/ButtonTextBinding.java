/*
 * Binds a view whose root is a FrameLayout. bind requires six children, checks them one at a time
 * in the order listed, and throws for the first id that findViewById cannot resolve. The
 * constructor keeps only two of them as public fields: the main button and the count text. The
 * root itself is not retained, so there is no getRoot.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ButtonTextBinding {

    @NonNull
    public final MaterialButton action;

    /**
     * Holds the TextView found under GuestListIds.countText, which the constructor receives as
     * countText2. It is not the ImageView passed in as tvBottomSheetDone.
     */
    @NonNull
    public final TextView tvBottomSheetDone;

    public ButtonTextBinding(
            @NonNull FrameLayout rootView,
            @NonNull MaterialButton action,
            @NonNull ImageView tvBottomSheetDone,
            @NonNull TextView actionButton2,
            @NonNull TextView countText2,
            @NonNull TextView subtitleText,
            @NonNull View guideline) {
        this.action = action;
        this.tvBottomSheetDone = countText2;
    }

    @NonNull
    public static ButtonTextBinding bind(@NonNull View rootView) {
        int id = GuestListIds.mainButton;
        MaterialButton action = rootView.findViewById(id);
        if (action == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.buttonImage;
        ImageView tvBottomSheetDone = rootView.findViewById(id);
        if (tvBottomSheetDone == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.headerTitle;
        TextView actionButton2 = rootView.findViewById(id);
        if (actionButton2 == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.countText;
        TextView countText2 = rootView.findViewById(id);
        if (countText2 == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.subtitleText;
        TextView subtitleText = rootView.findViewById(id);
        if (subtitleText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.bottomDivider;
        // Typed as a plain View, so any widget that carries the bottomDivider id passes this
        // check.
        View guideline = rootView.findViewById(id);
        if (guideline == null) {
            throw missingId(rootView, id);
        }
        // The FrameLayout cast comes after the lookups, so a root of the wrong type fails with
        // ClassCastException rather than with the missing-id exception.
        return new ButtonTextBinding((FrameLayout) rootView, action, tvBottomSheetDone, actionButton2, countText2, subtitleText, guideline);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
