/*
 * Binds a ConstraintLayout row that holds an icon, a label container with a text label, and an
 * emoji-capable text view. bind resolves the four ids in order and throws for the first one that
 * is absent. The constructor keeps the root, the icon, the label text and the emoji text view, and
 * getRoot hands back that root.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class EmojiRowBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSelected;

    /**
     * Holds the TextView found under GuestListIds.rowLabel. The LinearLayout passed in as tvTitle
     * only has to exist.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Holds the EmojiAppCompatTextView under GuestListIds.emojiText. Because findViewById returns
     * a generic type, a view of another class under that id fails with ClassCastException at the
     * assignment, not with the missing-id exception.
     */
    @NonNull
    public final EmojiAppCompatTextView tvSubtitle;

    public EmojiRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSelected,
            @NonNull LinearLayout tvTitle,
            @NonNull TextView labelText2,
            @NonNull EmojiAppCompatTextView tvSubtitle) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvTitle = labelText2;
        this.tvSubtitle = tvSubtitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmojiRowBinding bind(@NonNull View rootView) {
        int id = GuestListIds.iconImage;
        ImageView ivSelected = rootView.findViewById(id);
        if (ivSelected == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.labelContainer;
        LinearLayout tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.rowLabel;
        TextView labelText2 = rootView.findViewById(id);
        if (labelText2 == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.emojiText;
        EmojiAppCompatTextView tvSubtitle = rootView.findViewById(id);
        if (tvSubtitle == null) {
            throw missingId(rootView, id);
        }
        return new EmojiRowBinding((ConstraintLayout) rootView, ivSelected, tvTitle, labelText2, tvSubtitle);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
