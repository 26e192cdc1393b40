/*
 * Gives typed access to the children of an inflated check row. inflate builds the row from its
 * layout resource, adds it to the parent only on request, and passes it to bind. bind looks up six
 * required children in a fixed order and creates the holder only when all are found. The fields
 * are final, so the holder keeps pointing at the views found at bind time.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.check.CheckView;

public final class CheckRowBinding {
    public final ConstraintLayout rootView;
    public final CheckView checkView;
    public final ImageView icon;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final View divider;

    public CheckRowBinding(ConstraintLayout rootView, CheckView checkView, ImageView icon, TextView extraText, TextView tvTitle, TextView tvSubtitle, View divider) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.icon = icon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is overwritten before each lookup, so when a lookup returns null it still names that
     * child; a row whose icon is missing fails with the checkRowIcon name even if later children
     * are absent too.
     */
    public static CheckRowBinding bind(View view) {
        int id = ViewIds.checkRowCheckView;
        CheckView checkView = view.findViewById(id);

        if (checkView != null) {
            id = ViewIds.checkRowIcon;
            ImageView icon = view.findViewById(id);

            if (icon != null) {
                id = ViewIds.checkRowExtraText;
                TextView extraText = view.findViewById(id);

                if (extraText != null) {
                    id = ViewIds.checkRowTitle;
                    TextView tvTitle = view.findViewById(id);

                    if (tvTitle != null) {
                        id = ViewIds.checkRowSubtitle;
                        TextView tvSubtitle = view.findViewById(id);

                        if (tvSubtitle != null) {
                            id = ViewIds.checkRowDivider;
                            View divider = view.findViewById(id);

                            if (divider != null)
                                return new CheckRowBinding((ConstraintLayout) view, checkView,
                                        icon, extraText, tvTitle, tvSubtitle, divider);
                        }
                    }
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CheckRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets it supply layout params without adding the
        // view; with attachToParent true, parent must be non-null or the addView call throws.
        View view = inflater.inflate(LayoutRes.checkRow, parent, false);

        if (attachToParent)
            parent.addView(view);

        return CheckRowBinding.bind(view);
    }
}
