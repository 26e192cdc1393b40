/*
 * Gives typed access to the title and body texts of an inflated two-text card with a
 * MaterialCardView root; inflate builds it from its resource, optionally attaches it and calls
 * bind.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.LayoutRes;
import net.wellavik.planner.ui.ViewIds;

public final class ViewWebsiteCaptionBinding {
    public final TextView tvTitle;
    public final TextView tvBody;

    public ViewWebsiteCaptionBinding(MaterialCardView rootView, TextView tvTitle, TextView tvBody) {
        this.tvTitle = tvTitle;
        this.tvBody = tvBody;
    }

    public static ViewWebsiteCaptionBinding bind(View view) {
        int id = ViewIds.cardTitle;
        TextView tvTitle = view.findViewById(id);
        if (tvTitle != null) {
            // The body is looked up under the shared subtitle id; a card missing the title reports
            // cardTitle and never reaches this lookup.
            id = ViewIds.subtitle;
            TextView tvBody = view.findViewById(id);
            if (tvBody != null)
                return new ViewWebsiteCaptionBinding((MaterialCardView) view, tvTitle, tvBody);
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * A null parent is only usable with attachToParent false, because addView is called on it
     * otherwise.
     */
    public static ViewWebsiteCaptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.twoTextCard, parent, false);

        if (attachToParent)
            parent.addView(view);

        return ViewWebsiteCaptionBinding.bind(view);
    }
}
