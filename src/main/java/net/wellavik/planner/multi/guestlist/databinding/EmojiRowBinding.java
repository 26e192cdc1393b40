package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;

import net.wellavik.planner.multi.guestlist.GuestListIds;

/**
 * Row binding with an icon, a label and an emoji-capable text under a ConstraintLayout root.
 */
public final class EmojiRowBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final EmojiAppCompatTextView emojiText;

    /**
     * The label container is not kept; labelText holds the TextView passed fourth.
     */
    public EmojiRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull LinearLayout labelText,
            @NonNull TextView labelText2,
            @NonNull EmojiAppCompatTextView emojiText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText2;
        this.emojiText = emojiText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Four ids are required in order: icon, label container, label, emoji text.
     */
    @NonNull
    public static EmojiRowBinding bind(@NonNull View rootView) {
        int id = GuestListIds.iconImage;
        ImageView iconImage = rootView.findViewById(id);
        if (iconImage == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.labelContainer;
        LinearLayout labelText = rootView.findViewById(id);
        if (labelText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.rowLabel;
        TextView labelText2 = rootView.findViewById(id);
        if (labelText2 == null) {
            throw missingId(rootView, id);
        }
        // The view under emojiText must be an EmojiAppCompatTextView. A plain TextView there makes
        // the assignment throw ClassCastException.
        id = GuestListIds.emojiText;
        EmojiAppCompatTextView emojiText = rootView.findViewById(id);
        if (emojiText == null) {
            throw missingId(rootView, id);
        }
        return new EmojiRowBinding((ConstraintLayout) rootView, iconImage, labelText, labelText2, emojiText);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
