/*
 * Gives typed access to the emoji edit text, title, error text and separator of an inflated input
 * row with a LinearLayout root. inflate creates the row, attaches it only on request and calls
 * bind, which requires the four children in order.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatEditText;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

public final class ViewStaticInputBinding {
    public final EmojiAppCompatEditText etInput;
    public final TextView tvTitle;
    public final TextView tvError;
    public final View vSeparator;

    public ViewStaticInputBinding(
            LinearLayout rootView,
            EmojiAppCompatEditText etInput,
            TextView tvTitle,
            TextView tvError,
            View vSeparator) {
        this.etInput = etInput;
        this.tvTitle = tvTitle;
        this.tvError = tvError;
        this.vSeparator = vSeparator;
    }

    public static ViewStaticInputBinding bind(View rootViewReference) {
        int id = ViewIds.emojiEditTextInput;
        EmojiAppCompatEditText etInput = rootViewReference.findViewById(id);

        if (etInput != null) {
            id = ViewIds.emojiEditTextTitle;
            TextView tvTitle = rootViewReference.findViewById(id);

            if (tvTitle != null) {
                // The error text is found under the shared subtitle id, the same id
                // ViewCheckCardBinding and ViewWebsiteCaptionBinding use for their subtitle and
                // body.
                id = ViewIds.subtitle;
                TextView tvError = rootViewReference.findViewById(id);

                if (tvError != null) {
                    id = ViewIds.divider;
                    View vSeparator = rootViewReference.findViewById(id);

                    // Reached only after the first three lookups succeeded; if the divider alone
                    // is missing, id is divider and the message names it.
                    if (vSeparator != null)
                        return new ViewStaticInputBinding((LinearLayout) rootViewReference,
                                etInput, tvTitle, tvError, vSeparator);
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootViewReference.getResources().getResourceName(id)));
    }

    /**
     * parent provides layout params to the detached inflation; addView runs only when
     * attachToParent is true, and then needs a non-null parent.
     */
    public static ViewStaticInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.emojiEditText, parent, false);

        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}
