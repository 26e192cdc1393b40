/*
 * Wraps a constraint-layout row that shows an icon, a title and a count text. bind checks the
 * three children in order and throws through missingId at the first one that is absent, so callers
 * get either a complete binding or an exception.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderAnalyticsGridBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvCount;

    public ViewHolderAnalyticsGridBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvTitle,
            @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvCount = tvCount;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The children come from statusImage, statusName and emojiText, which fill ivIcon, tvTitle and
     * tvCount in that order. The single id variable is reassigned before each lookup, so the
     * message refers to the child that was just missing.
     */
    @NonNull
    public static ViewHolderAnalyticsGridBinding bind(@NonNull View rootView) {
        int id = GuestListIds.statusImage;
        ImageView ivIcon = rootView.findViewById(id);
        if (ivIcon == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.statusName;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.emojiText;
        TextView tvCount = rootView.findViewById(id);
        if (tvCount == null) {
            throw missingId(rootView, id);
        }
        // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
        // three children were found.
        return new ViewHolderAnalyticsGridBinding((ConstraintLayout) rootView, ivIcon, tvTitle, tvCount);
    }

    /**
     * Returns the exception rather than throwing it, so each call site writes throw and the
     * compiler knows bind cannot fall through past a failed check.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
