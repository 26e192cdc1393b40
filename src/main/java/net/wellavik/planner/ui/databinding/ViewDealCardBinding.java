/*
 * Gives typed access to a detailed card layout: a status check view, an image, three text views
 * and the content container. inflate creates the card from the checkCardDetail resource, attaches
 * it only on request and calls bind. bind requires eight children in a fixed order, including an
 * action view and its frame, before building the holder from the MaterialCardView root.
 */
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

public final class ViewDealCardBinding {
    public final CheckView statusIcon;
    public final ImageView ivDealImage;
    public final TextView tvDealTitle;
    public final TextView tvDealDescription;
    public final TextView tvDealFooter;
    public final ConstraintLayout content;

    public ViewDealCardBinding(
            MaterialCardView rootView,
            CheckView statusIcon,
            ImageView ivDealImage,
            View actionView,
            TextView tvDealTitle,
            TextView tvDealDescription,
            TextView tvDealFooter,
            ConstraintLayout content,
            FrameLayout actionLayout) {
        this.statusIcon = statusIcon;
        this.ivDealImage = ivDealImage;
        this.tvDealTitle = tvDealTitle;
        this.tvDealDescription = tvDealDescription;
        this.tvDealFooter = tvDealFooter;
        this.content = content;
    }

    /**
     * Each null check nests the next lookup, so the search stops at the first missing child and id
     * names it; a card lacking detailText reports that id even when detailContent and
     * detailActionLayout are absent.
     */
    public static ViewDealCardBinding bind(View view) {
        int id = ViewIds.detailCheckView;
        CheckView statusIcon = view.findViewById(id);
        if (statusIcon != null) {
            id = ViewIds.detailIcon;
            ImageView ivDealImage = view.findViewById(id);
            if (ivDealImage != null) {
                // The action is fetched as a plain View, so any widget type under detailAction
                // passes the check.
                id = ViewIds.detailAction;
                View action = view.findViewById(id);
                if (action != null) {
                    id = ViewIds.detailTitle;
                    TextView tvDealTitle = view.findViewById(id);
                    if (tvDealTitle != null) {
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
                                    // Arguments map by position, not by name: detailSubtitle lands
                                    // in tvDealDescription and detailText in tvDealFooter.
                                    if (actionLayout != null)
                                        return new ViewDealCardBinding((MaterialCardView) view,
                                                statusIcon, ivDealImage, action, tvDealTitle, subtitle, details, mainLayout, actionLayout);
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the package:type/name form of the failing id for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewDealCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching uses its layout params; addView below then
        // attaches it only when asked, and a null parent with attachToParent true throws.
        View view = inflater.inflate(LayoutRes.checkCardDetail, parent, false);

        if (attachToParent)
            parent.addView(view);

        return ViewDealCardBinding.bind(view);
    }
}
