package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for one guest row inside a card root. It holds the photo, the name and the emoji detail
 * view.
 */
public final class GuestItemBinding {
    public final ImageView photoImage;
    public final TextView nameText;
    public final EmojiAppCompatTextView detailEmoji;
    public final MaterialCardView rootView;

    public GuestItemBinding(MaterialCardView rootView, ImageView photoImage, TextView nameText, EmojiAppCompatTextView detailEmoji) {
        this.rootView = rootView;
        this.photoImage = photoImage;
        this.nameText = nameText;
        this.detailEmoji = detailEmoji;
    }

    public MaterialCardView getRootView() {
        return this.rootView;
    }

    /**
     * The view is always inflated detached and only added to parent by hand when asked. parent may
     * be null only when attachToParent is false.
     */
    public static GuestItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(net.wellavik.planner.multi.guestlist.Layouts.guestItem, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    public static GuestItemBinding bind(View rootView) {
        // The photo is looked up by the iconImage ID, the same ID GuestCardBinding3 requires. The
        // two layouts therefore share that ID.
        int i = net.wellavik.planner.multi.guestlist.ViewIds.iconImage;
        ImageView photoImage = (ImageView) rootView.findViewById(i);
        if (photoImage != null) {
            i = net.wellavik.planner.multi.guestlist.ViewIds.nameText;
            TextView nameText = (TextView) rootView.findViewById(i);
            if (nameText != null) {
                i = net.wellavik.planner.multi.guestlist.ViewIds.detailEmoji;
                EmojiAppCompatTextView detailEmoji = (EmojiAppCompatTextView) rootView.findViewById(i);
                if (detailEmoji != null) {
                    // The cast requires the root to be a MaterialCardView.
                    return new GuestItemBinding((MaterialCardView) rootView, photoImage, nameText, detailEmoji);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
