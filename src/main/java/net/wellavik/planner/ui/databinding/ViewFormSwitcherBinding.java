/*
 * Gives typed access to the switch, emoji text and separator of an inflated switch row with a
 * LinearLayout root. inflate creates the row, adds it to the parent only when asked, and passes it
 * to bind, which checks the three children in order and builds the holder only if all exist.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

public final class ViewFormSwitcherBinding {
    public final SwitchCompat sFormSwitcherSwitch;
    public final EmojiAppCompatTextView tvFormSwitcherValue;
    public final View vFormSwitcherSeparator;

    public ViewFormSwitcherBinding(LinearLayout rootView, SwitchCompat sFormSwitcherSwitch, EmojiAppCompatTextView tvFormSwitcherValue, View vFormSwitcherSeparator) {
        this.sFormSwitcherSwitch = sFormSwitcherSwitch;
        this.tvFormSwitcherValue = tvFormSwitcherValue;
        this.vFormSwitcherSeparator = vFormSwitcherSeparator;
    }

    /**
     * Order is switch, text, divider; the first null stops the chain and leaves id on that child,
     * for example switchRowText when the switch exists but the text does not.
     */
    public static ViewFormSwitcherBinding bind(View view) {
        int id = ViewIds.switchRowSwitch;
        SwitchCompat sFormSwitcherSwitch = view.findViewById(id);

        if (sFormSwitcherSwitch != null) {
            id = ViewIds.switchRowText;
            EmojiAppCompatTextView tvFormSwitcherValue = view.findViewById(id);

            if (tvFormSwitcherValue != null) {
                id = ViewIds.switchRowDivider;
                View vFormSwitcherSeparator = view.findViewById(id);

                if (vFormSwitcherSeparator != null)
                    return new ViewFormSwitcherBinding((LinearLayout) view, sFormSwitcherSwitch, tvFormSwitcherValue, vFormSwitcherSeparator);
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewFormSwitcherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        View view = inflater.inflate(LayoutRes.switchRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return ViewFormSwitcherBinding.bind(view);
    }
}
