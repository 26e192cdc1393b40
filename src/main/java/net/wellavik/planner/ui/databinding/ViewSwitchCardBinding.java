/*
 * Gives typed access to the content container, title, switch and subtitle of an inflated card
 * whose root is a MaterialCardView. inflate creates the card, attaches it to the parent only when
 * asked, and hands it to bind, which looks the children up in order and builds the holder only if
 * all four exist.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

public final class ViewSwitchCardBinding {
    public final LinearLayout content;
    public final TextView titleText;
    public final SwitchCompat switcher;
    public final TextView subtitleText;

    public ViewSwitchCardBinding(MaterialCardView rootView, LinearLayout content, TextView titleText, SwitchCompat switcher, TextView subtitleText) {
        this.content = content;
        this.titleText = titleText;
        this.switcher = switcher;
        this.subtitleText = subtitleText;
    }

    /**
     * Each lookup first stores its id, so when one returns null the message names it; a card with
     * no switch reports switchCardSwitch even if the subtitle is gone too.
     */
    public static ViewSwitchCardBinding bind(View view) {
        int id = ViewIds.switchCardContainer;
        LinearLayout content = view.findViewById(id);

        if (content != null) {
            id = ViewIds.switchCardTitle;
            TextView titleText = view.findViewById(id);

            if (titleText != null) {
                id = ViewIds.switchCardSwitch;
                SwitchCompat switcher = view.findViewById(id);

                if (switcher != null) {
                    id = ViewIds.switchCardSubtitle;
                    TextView subtitleText = view.findViewById(id);

                    if (subtitleText != null)
                        return new ViewSwitchCardBinding((MaterialCardView) view, content,
                                titleText, switcher, subtitleText);
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Detached inflation plus the explicit addView means the card is added at most once, and only
     * when attachToParent is true.
     */
    public static ViewSwitchCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.switchCard, parent, false);

        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}
