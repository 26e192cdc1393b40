/*
 * Binds a view whose root is a ConstraintLayout to typed references. bind looks up four child
 * views by id in a fixed order, throws for the first one that is missing, and passes all four to
 * the constructor. The constructor keeps the root, the button and one text view as public fields,
 * and getRoot returns that same root.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ButtonGuideBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView subtitleText;

    public ButtonGuideBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline actionButton,
            @NonNull MaterialButton actionButton2,
            @NonNull TextView subtitleText,
            @NonNull TextView subtitleText2) {
        this.rootView = rootView;
        this.actionButton = actionButton2;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonGuideBinding bind(@NonNull View rootView) {
        int id = GuestListIds.guideline;
        Guideline actionButton = rootView.findViewById(id);
        if (actionButton == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.actionButton;
        MaterialButton actionButton2 = rootView.findViewById(id);
        if (actionButton2 == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.buttonTitle;
        TextView subtitleText = rootView.findViewById(id);
        if (subtitleText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.buttonSubtitle;
        TextView subtitleText2 = rootView.findViewById(id);
        if (subtitleText2 == null) {
            throw missingId(rootView, id);
        }
        // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
        // raises ClassCastException only when all four children exist.
        return new ButtonGuideBinding((ConstraintLayout) rootView, actionButton, actionButton2, subtitleText, subtitleText2);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
