/*
 * Holds typed references to the seven child views of one row: two AppCompat image views, a plain
 * ImageView, three TextViews and an emoji-capable text view. The static bind method looks them up
 * by GuestListIds row IDs in a fixed order. The first missing one stops binding with a
 * NullPointerException that names it. Unlike the other bindings, it accepts any View as root and
 * performs no cast on it.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji.widget.EmojiAppCompatTextView;

/**
 * Binding class for a View.
 *
 * @see net.wellavik.planner.multi.guestlist.GuestListIds
 */
@SuppressWarnings("unused")
public final class GuestRowBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final EmojiAppCompatTextView emojiText;

    /**
     * All seven child arguments are stored. Three TextViews are adjacent here, so bind must keep
     * label, value and detail in this exact order, or the fields would silently swap.
     */
    public GuestRowBinding(
            @NonNull View rootView,
            @NonNull AppCompatImageView icon,
            @NonNull ImageView avatar,
            @NonNull AppCompatImageView badge,
            @NonNull TextView label,
            @NonNull TextView valueText,
            @NonNull TextView detailText,
            @NonNull EmojiAppCompatTextView emojiText
    ) {
        this.icon = icon;
        this.avatar = avatar;
        this.badge = badge;
        this.label = label;
        this.valueText = valueText;
        this.detailText = detailText;
        this.emojiText = emojiText;
    }

    @NonNull
    public static GuestRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run icon, avatar, badge, label, value, detail, emoji. For example, if
            // rowBadge is absent, id stays rowBadge and the four text lookups after it are
            // skipped.
            id = net.wellavik.planner.multi.guestlist.GuestListIds.rowIcon;
            // A view with this ID that is a plain ImageView, not an AppCompatImageView, fails here
            // with ClassCastException, since the generic result is cast at assignment.
            AppCompatImageView icon = rootView.findViewById(id);
            if (icon == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.rowAvatar;
            // The avatar needs only ImageView, so an AppCompatImageView, which extends it, also
            // passes, while icon and badge need the narrower type.
            ImageView avatar = rootView.findViewById(id);
            if (avatar == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.rowBadge;
            AppCompatImageView badge = rootView.findViewById(id);
            if (badge == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.rowLabel;
            TextView label = rootView.findViewById(id);
            if (label == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.rowValue;
            TextView valueText = rootView.findViewById(id);
            if (valueText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.rowDetail;
            TextView detailText = rootView.findViewById(id);
            if (detailText == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.rowEmoji;
            // EmojiAppCompatTextView comes from androidx.emoji; any other TextView with this ID
            // fails the assignment with ClassCastException.
            EmojiAppCompatTextView emojiText = rootView.findViewById(id);
            if (emojiText == null) break missingId;

            // rootView is passed as a plain View, so binding never fails because of the root's
            // type.
            return new GuestRowBinding(
                    rootView,
                    icon,
                    avatar,
                    badge,
                    label,
                    valueText,
                    detailText,
                    emojiText
            );
        }
        // The message names the first absent ID; getResourceName throws
        // Resources.NotFoundException if the ID has no resource entry.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
