package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.check.CheckView;

/**
 * Holds the check view, icon, title, subtitle, detail text and content layout. The action view and
 * action layout are required by bind and passed to the constructor, but no field keeps them, so
 * callers cannot reach them through this binding.
 */
public final class CheckCardDetailBinding {
    public final CheckView checkView;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final ConstraintLayout contentLayout;

    public CheckCardDetailBinding(
            MaterialCardView rootView,
            CheckView checkView,
            ImageView icon,
            View actionView,
            TextView titleText,
            TextView subtitleText,
            TextView detailText,
            ConstraintLayout contentLayout,
            FrameLayout actionLayout) {
        this.checkView = checkView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.contentLayout = contentLayout;
    }

    /**
     * Eight views are required, looked up in the order check view, icon, action, title, subtitle,
     * detail text, content layout, action layout. The first that is null ends the chain. id is
     * updated before every lookup, so the exception message gives the resource name of that first
     * missing view. All eight must be present even though only six end up in fields.
     */
    public static CheckCardDetailBinding bind(View view) {
        int id = ViewIds.detailCheckView;
        CheckView checkView = view.findViewById(id);
        if (checkView != null) {
            id = ViewIds.detailIcon;
            ImageView icon = view.findViewById(id);
            if (icon != null) {
                id = ViewIds.detailAction;
                View action = view.findViewById(id);
                if (action != null) {
                    id = ViewIds.detailTitle;
                    TextView titleText = view.findViewById(id);
                    if (titleText != null) {
                        id = ViewIds.detailSubtitle;
                        TextView subtitle = view.findViewById(id);
                        if (subtitle != null) {
                            id = ViewIds.detailText;
                            TextView details = view.findViewById(id);
                            if (details != null) {
                                id = ViewIds.detailContent;
                                ConstraintLayout mainLayout = view.findViewById(id);
                                if (mainLayout != null) {
                                    id = ViewIds.detailActionLayout;
                                    FrameLayout actionLayout = view.findViewById(id);
                                    if (actionLayout != null)
                                        return new CheckCardDetailBinding((MaterialCardView) view,
                                                checkView, icon, action, titleText, subtitle, details, mainLayout, actionLayout);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; a non-MaterialCardView root fails at the
        // cast with ClassCastException instead.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached so bind always runs on the card itself, then adds the card to parent if
     * asked; a null parent with attachToParent true throws in addView.
     */
    public static CheckCardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.checkCardDetail, parent, false);

        if (attachToParent)
            parent.addView(view);

        return CheckCardDetailBinding.bind(view);
    }
}
