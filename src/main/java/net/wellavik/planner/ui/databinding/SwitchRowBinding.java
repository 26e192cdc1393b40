package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

/**
 * Holds the switch, emoji text and divider of a switch row; the LinearLayout root is passed in but
 * not kept.
 */
public final class SwitchRowBinding {
    public final SwitchCompat switchView;
    public final EmojiAppCompatTextView textView;
    public final View divider;

    public SwitchRowBinding(LinearLayout rootView, SwitchCompat switchView, EmojiAppCompatTextView textView, View divider) {
        this.switchView = switchView;
        this.textView = textView;
        this.divider = divider;
    }

    /**
     * Checks switch, text, divider in that order and returns only when all exist. id tracks the
     * current lookup, so the exception names the first missing view.
     */
    public static SwitchRowBinding bind(View view) {
        int id = ViewIds.switchRowSwitch;
        SwitchCompat switchView = view.findViewById(id);

        if (switchView != null) {
            id = ViewIds.switchRowText;
            EmojiAppCompatTextView textView = view.findViewById(id);

            if (textView != null) {
                id = ViewIds.switchRowDivider;
                View divider = view.findViewById(id);

                if (divider != null)
                    return new SwitchRowBinding((LinearLayout) view, switchView, textView, divider);
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The row is inflated detached so bind runs on it directly, then added to parent if asked;
     * parent must be non-null in that case.
     */
    public static SwitchRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.switchRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return SwitchRowBinding.bind(view);
    }
}
