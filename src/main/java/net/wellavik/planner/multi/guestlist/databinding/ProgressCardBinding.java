package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.guestlist.GuestListIds;

/**
 * Card binding with a progress bar, a title and an emoji-capable description.
 */
public final class ProgressCardBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EmojiAppCompatTextView descriptionText;

    /**
     * The MaterialCardView argument is not stored; progressBar takes the ProgressBar passed third.
     */
    public ProgressCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView progressBar,
            @NonNull ProgressBar progressBar2,
            @NonNull TextView titleText,
            @NonNull EmojiAppCompatTextView descriptionText) {
        this.rootView = rootView;
        this.progressBar = progressBar2;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires the card, the bar, the title and the description. rootView must be a
     * ConstraintLayout.
     */
    @NonNull
    public static ProgressCardBinding bind(@NonNull View rootView) {
        // The card is looked up so that a layout lacking it fails to bind, even though no field
        // keeps it.
        int id = GuestListIds.progressCard;
        MaterialCardView progressBar = rootView.findViewById(id);
        if (progressBar == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.progressBar;
        ProgressBar progressBar2 = rootView.findViewById(id);
        if (progressBar2 == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.progressTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw missingId(rootView, id);
        }
        // The description must be an EmojiAppCompatTextView, or the assignment throws
        // ClassCastException.
        id = GuestListIds.progressDescription;
        EmojiAppCompatTextView descriptionText = rootView.findViewById(id);
        if (descriptionText == null) {
            throw missingId(rootView, id);
        }
        return new ProgressCardBinding((ConstraintLayout) rootView, progressBar, progressBar2, titleText, descriptionText);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
