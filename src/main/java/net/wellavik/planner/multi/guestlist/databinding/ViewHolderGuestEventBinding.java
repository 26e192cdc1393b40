/*
 * Wraps a MaterialCardView item that holds an icon, a title TextView and an emoji-aware subtitle,
 * either inflating the layout first or binding an existing view. bind checks the three children in
 * a fixed order and builds the holder once all of them exist; if any is missing, the nested ifs
 * fall through to a single throw. Callers then set content through the public final fields without
 * further lookups.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public final class ViewHolderGuestEventBinding {
    public final ImageView ivHolderGuestEventIcon;
    public final TextView tvHolderGuestEventTitle;
    public final EmojiAppCompatTextView tvHolderGuestEventSubtitle;
    public final MaterialCardView rootView;

    public ViewHolderGuestEventBinding(MaterialCardView rootView, ImageView ivHolderGuestEventIcon, TextView tvHolderGuestEventTitle, EmojiAppCompatTextView tvHolderGuestEventSubtitle) {
        this.rootView = rootView;
        this.ivHolderGuestEventIcon = ivHolderGuestEventIcon;
        this.tvHolderGuestEventTitle = tvHolderGuestEventTitle;
        this.tvHolderGuestEventSubtitle = tvHolderGuestEventSubtitle;
    }

    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static ViewHolderGuestEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params here. The view is
        // attached by the addView below when requested, which needs a non-null parent.
        View inflated = inflater.inflate(net.wellavik.planner.multi.guestlist.Layouts.guestItem, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    public static ViewHolderGuestEventBinding bind(View rootView) {
        // i is reassigned before each lookup, so on failure it holds the id of the first child
        // that was not found. For example, if the icon and title exist but the subtitle does not,
        // i is detailEmoji when the throw below runs.
        int i = net.wellavik.planner.multi.guestlist.ViewIds.iconImage;
        ImageView ivHolderGuestEventIcon = (ImageView) rootView.findViewById(i);
        if (ivHolderGuestEventIcon != null) {
            i = net.wellavik.planner.multi.guestlist.ViewIds.nameText;
            TextView tvHolderGuestEventTitle = (TextView) rootView.findViewById(i);
            if (tvHolderGuestEventTitle != null) {
                i = net.wellavik.planner.multi.guestlist.ViewIds.detailEmoji;
                EmojiAppCompatTextView tvHolderGuestEventSubtitle = (EmojiAppCompatTextView) rootView.findViewById(i);
                if (tvHolderGuestEventSubtitle != null) {
                    // The root cast comes last, so a missing child is reported before a wrong root
                    // type could raise ClassCastException.
                    return new ViewHolderGuestEventBinding((MaterialCardView) rootView, ivHolderGuestEventIcon, tvHolderGuestEventTitle, tvHolderGuestEventSubtitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
