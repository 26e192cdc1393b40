/*
 * Gives typed access to the check view, content container, title and subtitle inside an inflated
 * card whose root is a MaterialCardView. inflate creates the card from its resource, attaches it
 * only on request, and hands it to bind, which verifies the four children in order before building
 * the holder.
 */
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

public final class ViewCheckCardBinding {
    public final CheckView checkView;
    public final LinearLayout llContent;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    public ViewCheckCardBinding(MaterialCardView rootView, CheckView checkView, LinearLayout llContent, TextView tvTitle, TextView tvSubtitle) {
        this.checkView = checkView;
        this.llContent = llContent;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    public static ViewCheckCardBinding bind(View view) {
        // checkView is the same id ViewHolderContactAgendaItemBinding looks up, and subtitle is
        // shared with ViewStaticInputBinding and ViewWebsiteCaptionBinding; renaming either id
        // affects those bindings as well.
        int id = ViewIds.checkView;
        CheckView checkView = view.findViewById(id);
        if (checkView != null) {
            id = ViewIds.checkCardContainer;
            LinearLayout llContent = view.findViewById(id);
            if (llContent != null) {
                id = ViewIds.checkCardTitle;
                TextView tvTitle = view.findViewById(id);
                if (tvTitle != null) {
                    id = ViewIds.subtitle;
                    TextView tvSubtitle = view.findViewById(id);
                    // Reached only with all four children found; a root that is not a
                    // MaterialCardView fails the cast with a ClassCastException.
                    if (tvSubtitle != null)
                        return new ViewCheckCardBinding((MaterialCardView) view, checkView, llContent,
                                tvTitle, tvSubtitle);
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewCheckCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.checkCard, parent, false);

        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}
