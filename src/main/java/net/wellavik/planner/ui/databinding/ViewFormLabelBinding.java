/*
 * Gives typed access to the emoji text view and separator of an inflated label row whose root is a
 * LinearLayout; inflate builds it, optionally attaches it, and delegates to bind.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.emoji.widget.EmojiAppCompatTextView;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

public final class ViewFormLabelBinding {
    public final EmojiAppCompatTextView tvValue;
    public final View vSeparator;

    public ViewFormLabelBinding(LinearLayout rootView, EmojiAppCompatTextView tvValue, View vSeparator) {
        this.tvValue = tvValue;
        this.vSeparator = vSeparator;
    }

    public static ViewFormLabelBinding bind(View view) {
        // The text is checked first; a row lacking it reports emojiText without ever looking for
        // the divider.
        int id = ViewIds.emojiText;
        EmojiAppCompatTextView tvValue = view.findViewById(id);

        if (tvValue != null) {
            id = ViewIds.divider;
            View vSeparator = view.findViewById(id);

            if (vSeparator != null)
                return new ViewFormLabelBinding((LinearLayout) view, tvValue, vSeparator);
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewFormLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params; attachToParent decides
        // whether addView runs.
        View view = inflater.inflate(LayoutRes.emojiTextRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return ViewFormLabelBinding.bind(view);
    }
}
