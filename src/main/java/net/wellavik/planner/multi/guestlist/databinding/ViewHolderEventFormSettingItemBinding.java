/*
 * Binds a settings item row: a constraint layout with an image under GuestListIds.imageView, a
 * linear layout under layout and a text under textView. bind checks the three in that order and
 * throws a NullPointerException with the resource name of the first one missing. Otherwise it
 * returns a binding that exposes the image as ivReject and the text as title.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderEventFormSettingItemBinding {
    public final ImageView ivReject;
    public final TextView title;
    public final ConstraintLayout root;

    /**
     * Performs no null checks; bind is what ensures each argument exists before the constructor
     * runs.
     */
    public ViewHolderEventFormSettingItemBinding(ConstraintLayout root, ImageView ivReject, LinearLayout layout, TextView title) {
        this.root = root;
        this.ivReject = ivReject;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each failed lookup resolves its own ID name right away, so the thrown message always names
     * the view that was checked last.
     */
    public static ViewHolderEventFormSettingItemBinding bind(View view) {
        int idImageView = GuestListIds.imageView;
        ImageView ivReject = view.findViewById(idImageView);
        if (ivReject == null) {
             String missingId = view.getResources().getResourceName(idImageView);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idLayout = GuestListIds.layout;
        LinearLayout layout = view.findViewById(idLayout);
        if (layout == null) {
             String missingId = view.getResources().getResourceName(idLayout);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idTextView = GuestListIds.textView;
        TextView title = view.findViewById(idTextView);
        if (title == null) {
             String missingId = view.getResources().getResourceName(idTextView);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a ConstraintLayout throws ClassCastException here, after all three
        // children were found.
        return new ViewHolderEventFormSettingItemBinding((ConstraintLayout) view, ivReject, layout, title);
    }
}
