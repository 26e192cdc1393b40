package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.emoji.widget.EmojiAppCompatTextView;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

/**
 * Holds the seven child views of a form row: title, subtitle, emoji edit text, divider, icon,
 * detail text and emoji hint. The LinearLayout root is taken by the constructor and dropped.
 */
public final class FormRowBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final EmojiAppCompatEditText editText;
    public final View divider;
    public final ImageView icon;
    public final TextView detailText;
    public final EmojiAppCompatTextView hintText;

    public FormRowBinding(
            LinearLayout rootView,
            TextView titleText,
            TextView subtitleText,
            EmojiAppCompatEditText editText,
            View divider,
            ImageView icon,
            TextView detailText,
            EmojiAppCompatTextView hintText) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.editText = editText;
        this.divider = divider;
        this.icon = icon;
        this.detailText = detailText;
        this.hintText = hintText;
    }

    /**
     * Looks up the seven views in the order title, subtitle, edit text, divider, icon, detail,
     * hint. A null at any step ends the chain, and because id is reassigned just before each
     * lookup, the exception message always names that first missing view. Only when all seven
     * exist is a binding returned.
     */
    public static FormRowBinding bind(View rootViewReference) {
        int id = ViewIds.formTitle;
        TextView titleText = rootViewReference.findViewById(id);

        if (titleText != null) {
            id = ViewIds.formSubtitle;
            TextView subtitleText = rootViewReference.findViewById(id);

            if (subtitleText != null) {
                id = ViewIds.formEditText;
                EmojiAppCompatEditText editText = rootViewReference.findViewById(id);

                if (editText != null) {
                    id = ViewIds.formDivider;
                    View divider = rootViewReference.findViewById(id);

                    if (divider != null) {
                        id = ViewIds.formIcon;
                        ImageView icon = rootViewReference.findViewById(id);

                        if (icon != null) {
                            id = ViewIds.formDetail;
                            TextView detailText = rootViewReference.findViewById(id);

                            if (detailText != null) {
                                id = ViewIds.formHint;
                                EmojiAppCompatTextView hintText = rootViewReference.findViewById(id);

                                if (hintText != null)
                                    return new FormRowBinding((LinearLayout) rootViewReference,
                                            titleText, subtitleText, editText, divider, icon, detailText, hintText);
                            }
                        }
                    }
                }
            }
        }

        // Only reached on a missing view; a root that is not a LinearLayout fails with
        // ClassCastException at the cast.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootViewReference.getResources().getResourceName(id)));
    }

    /**
     * Inflated with attachToParent false so bind receives the row itself; the view is then added
     * by hand, which requires a non-null parent.
     */
    public static FormRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.formRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}
