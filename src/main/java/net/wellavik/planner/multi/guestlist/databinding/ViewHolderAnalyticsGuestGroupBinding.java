/*
 * Binds a guest group row: a constraint layout holding a card, a progress bar, a group name text
 * and an emoji-capable attendance text. bind requires all four children, checking them in order
 * under progressCard, progressBar, progressTitle and progressDescription. It throws a
 * NullPointerException naming the first missing ID, and otherwise passes the root and the children
 * to the constructor.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderAnalyticsGuestGroupBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar pbGroupAttendanceProgress;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final EmojiAppCompatTextView tvGroupAttendance;

    public ViewHolderAnalyticsGuestGroupBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView pbGroupAttendanceProgress,
            @NonNull ProgressBar progressBar2,
            @NonNull TextView tvGroupName,
            @NonNull EmojiAppCompatTextView tvGroupAttendance) {
        this.rootView = rootView;
        this.pbGroupAttendanceProgress = progressBar2;
        this.tvGroupName = tvGroupName;
        this.tvGroupAttendance = tvGroupAttendance;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before each lookup so that missingId always receives the ID that just
     * failed. Only the first absent child is ever reported.
     */
    @NonNull
    public static ViewHolderAnalyticsGuestGroupBinding bind(@NonNull View rootView) {
        int id = GuestListIds.progressCard;
        MaterialCardView pbGroupAttendanceProgress = rootView.findViewById(id);
        if (pbGroupAttendanceProgress == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.progressBar;
        ProgressBar progressBar2 = rootView.findViewById(id);
        if (progressBar2 == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.progressTitle;
        TextView tvGroupName = rootView.findViewById(id);
        if (tvGroupName == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.progressDescription;
        // findViewById is generic, so the result is assigned straight to EmojiAppCompatTextView;
        // if the view under progressDescription has another type, the implicit cast throws
        // ClassCastException rather than returning null.
        EmojiAppCompatTextView tvGroupAttendance = rootView.findViewById(id);
        if (tvGroupAttendance == null) {
            throw missingId(rootView, id);
        }
        // The root is cast to ConstraintLayout unchecked, so a different root type fails here even
        // when every child exists.
        return new ViewHolderAnalyticsGuestGroupBinding((ConstraintLayout) rootView, pbGroupAttendanceProgress, progressBar2, tvGroupName, tvGroupAttendance);
    }

    /**
     * Builds, but does not throw, the exception carrying the resource name, leaving the throw at
     * each call site.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
