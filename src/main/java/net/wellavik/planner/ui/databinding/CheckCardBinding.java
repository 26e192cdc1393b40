package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.check.CheckView;

/**
 * Holds the check view, inner container, title and subtitle of a card; the MaterialCardView root
 * is not retained.
 */
public final class CheckCardBinding {
    public final CheckView checkView;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    public CheckCardBinding(MaterialCardView rootView, CheckView checkView, LinearLayout container, TextView titleText, TextView subtitleText) {
        this.checkView = checkView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Looks up check view, container, title, subtitle in that order. The subtitle id is the shared
     * subtitle id also used by EmojiEditTextBinding and TwoTextCardBinding. The first missing one
     * is named in the exception.
     */
    public static CheckCardBinding bind(View view) {
        int id = ViewIds.checkView;
        CheckView checkView = view.findViewById(id);
        if (checkView != null) {
            id = ViewIds.checkCardContainer;
            LinearLayout container = view.findViewById(id);
            if (container != null) {
                id = ViewIds.checkCardTitle;
                TextView titleText = view.findViewById(id);
                if (titleText != null) {
                    id = ViewIds.subtitle;
                    TextView subtitleText = view.findViewById(id);
                    if (subtitleText != null)
                        return new CheckCardBinding((MaterialCardView) view, checkView, container,
                                titleText, subtitleText);
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached and adds the view afterwards so that bind receives the card root; a true
     * flag with a null parent fails in addView.
     */
    public static CheckCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.checkCard, parent, false);

        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}
