/*
 * Binds the form input row. inflate builds the row from LayoutRes.formRow and hands it to bind,
 * which finds seven child views through the ViewIds constants and stores them in public fields.
 * The lookups are nested, so each view is looked up only after every earlier one was found. The
 * first absent view raises a NullPointerException with its resource name.
 */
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

public final class ViewFormInputBinding {
    public final TextView topLabel;
    public final TextView bottomLabel;
    public final EmojiAppCompatEditText input;
    public final View line;
    public final ImageView rightIcon;
    public final TextView value;
    public final EmojiAppCompatTextView error;

    public ViewFormInputBinding(
            LinearLayout rootView,
            TextView topLabel,
            TextView bottomLabel,
            EmojiAppCompatEditText input,
            View line,
            ImageView rightIcon,
            TextView value,
            EmojiAppCompatTextView error) {
        this.topLabel = topLabel;
        this.bottomLabel = bottomLabel;
        this.input = input;
        this.line = line;
        this.rightIcon = rightIcon;
        this.value = value;
        this.error = error;
    }

    /**
     * The root must be a LinearLayout. The cast runs only after all seven views are found, so an
     * absent view is reported before a wrong root type.
     */
    public static ViewFormInputBinding bind(View rootViewReference) {
        // id is reassigned before every lookup so the error below names the view that was not
        // found; e.g. with formDivider absent, id still holds ViewIds.formDivider.
        int id = ViewIds.formTitle;
        TextView topLabel = rootViewReference.findViewById(id);

        if (topLabel != null) {
            id = ViewIds.formSubtitle;
            TextView bottomLabel = rootViewReference.findViewById(id);

            if (bottomLabel != null) {
                id = ViewIds.formEditText;
                EmojiAppCompatEditText input = rootViewReference.findViewById(id);

                if (input != null) {
                    id = ViewIds.formDivider;
                    View line = rootViewReference.findViewById(id);

                    if (line != null) {
                        id = ViewIds.formIcon;
                        ImageView rightIcon = rootViewReference.findViewById(id);

                        if (rightIcon != null) {
                            id = ViewIds.formDetail;
                            TextView value = rootViewReference.findViewById(id);

                            if (value != null) {
                                id = ViewIds.formHint;
                                EmojiAppCompatTextView error = rootViewReference.findViewById(id);

                                if (error != null)
                                    return new ViewFormInputBinding((LinearLayout) rootViewReference,
                                            topLabel, bottomLabel, input, line, rightIcon, value, error);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootViewReference.getResources().getResourceName(id)));
    }

    public static ViewFormInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params, then adds the
        // view itself when attachToParent is true; in that case parent must be non-null.
        View view = inflater.inflate(LayoutRes.formRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}
