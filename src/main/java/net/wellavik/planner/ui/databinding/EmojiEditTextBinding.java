package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatEditText;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

/**
 * Holds the emoji edit text, title, subtitle and divider; the LinearLayout root is passed in but
 * dropped.
 */
public final class EmojiEditTextBinding {
    public final EmojiAppCompatEditText editText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;

    public EmojiEditTextBinding(
            LinearLayout rootView,
            EmojiAppCompatEditText editText,
            TextView titleText,
            TextView subtitleText,
            View divider) {
        this.editText = editText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /**
     * Finds input, title, subtitle and divider in order and returns only when all four exist.
     * Because id tracks the current lookup, the error message always names the first missing view.
     */
    public static EmojiEditTextBinding bind(View rootViewReference) {
        int id = ViewIds.emojiEditTextInput;
        EmojiAppCompatEditText editText = rootViewReference.findViewById(id);

        if (editText != null) {
            id = ViewIds.emojiEditTextTitle;
            TextView titleText = rootViewReference.findViewById(id);

            if (titleText != null) {
                id = ViewIds.subtitle;
                TextView subtitleText = rootViewReference.findViewById(id);

                if (subtitleText != null) {
                    id = ViewIds.divider;
                    View divider = rootViewReference.findViewById(id);

                    if (divider != null)
                        return new EmojiEditTextBinding((LinearLayout) rootViewReference,
                                editText, titleText, subtitleText, divider);
                }
            }
        }

        // Only reached on a missing view; a root that is not a LinearLayout throws
        // ClassCastException at the cast above instead.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootViewReference.getResources().getResourceName(id)));
    }

    /**
     * The layout is inflated without attaching so bind sees the row as its root; attaching then
     * goes through addView, which needs a non-null parent.
     */
    public static EmojiEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.emojiEditText, parent, false);

        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}
