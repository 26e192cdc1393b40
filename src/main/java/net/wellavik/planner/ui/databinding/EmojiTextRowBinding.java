package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.emoji.widget.EmojiAppCompatTextView;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

/**
 * Holds an emoji text view and divider; the LinearLayout root is not retained.
 */
public final class EmojiTextRowBinding {
    public final EmojiAppCompatTextView textView;
    public final View divider;

    public EmojiTextRowBinding(LinearLayout rootView, EmojiAppCompatTextView textView, View divider) {
        this.textView = textView;
        this.divider = divider;
    }

    /**
     * Text is checked before the divider, which uses the shared divider id also used by
     * EmojiEditTextBinding; the first missing one is named.
     */
    public static EmojiTextRowBinding bind(View view) {
        int id = ViewIds.emojiText;
        EmojiAppCompatTextView textView = view.findViewById(id);

        if (textView != null) {
            id = ViewIds.divider;
            View divider = view.findViewById(id);

            if (divider != null)
                return new EmojiTextRowBinding((LinearLayout) view, textView, divider);
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflated detached and added manually so bind gets the row; attaching needs a non-null
     * parent.
     */
    public static EmojiTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.emojiTextRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return EmojiTextRowBinding.bind(view);
    }
}
