package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

/**
 * Holds a title and a subtitle inside a card; the MaterialCardView root is not kept.
 */
public final class TwoTextCardBinding {
    public final TextView titleText;
    public final TextView subtitleText;

    public TwoTextCardBinding(MaterialCardView rootView, TextView titleText, TextView subtitleText) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Title is checked first, then the shared subtitle id; the exception names whichever was
     * missing first.
     */
    public static TwoTextCardBinding bind(View view) {
        int id = ViewIds.cardTitle;
        TextView titleText = view.findViewById(id);
        if (titleText != null) {
            id = ViewIds.subtitle;
            TextView subtitleText = view.findViewById(id);
            if (subtitleText != null)
                return new TwoTextCardBinding((MaterialCardView) view, titleText, subtitleText);
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflated detached and added manually so bind sees the card; parent must be non-null when
     * attaching.
     */
    public static TwoTextCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.twoTextCard, parent, false);

        if (attachToParent)
            parent.addView(view);

        return TwoTextCardBinding.bind(view);
    }
}
