/*
 * Binds one inbox item layout: an action button, a title text, an avatar section, a constraint
 * barrier, a card, a vertical view, a detail section and an HTML-capable description. bind
 * resolves all eight IDs in that order and throws a NullPointerException naming the first one that
 * is absent. The avatar and detail views are passed to AvatarBinding.bind and
 * IconTextBinding.bind, which run before the later IDs are checked. The two-argument inflate adds
 * the layout directly into a non-null parent and binds from that parent, so the parent's tree is
 * what gets searched.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;
import net.wellavik.planner.ui.classes.helpers.html.HtmlTextView;
import net.wellavik.planner.ui.databinding.AvatarBinding;
import net.wellavik.planner.ui.databinding.IconTextBinding;

public final class InboxItemBinding {
    /**
     * The view under ViewIds.itemTitle is exposed as amount, the avatar section as actionBinding
     * and the description as message.
     */
    public final MaterialButton actionButton;
    public final TextView amount;
    public final AvatarBinding actionBinding;
    public final MaterialCardView cardView;
    public final IconTextBinding detailBinding;
    public final HtmlTextView message;

    public InboxItemBinding(View rootView, MaterialButton actionButton, TextView titleText, AvatarBinding actionBinding, Barrier barrier, MaterialCardView cardView, View vertical, IconTextBinding detailBinding, HtmlTextView descriptionView) {
        this.actionButton = actionButton;
        this.amount = titleText;
        this.actionBinding = actionBinding;
        this.cardView = cardView;
        this.detailBinding = detailBinding;
        this.message = descriptionView;
    }

    public static InboxItemBinding bind(View rootView) {
        int id = ViewIds.itemActionButton;
        MaterialButton actionButton = rootView.findViewById(id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.itemTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.itemAvatar;
        View actionView = rootView.findViewById(id);
        if (actionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The nested binding runs immediately, so a missing view inside the avatar section throws
        // before the barrier and later IDs are looked up.
        AvatarBinding actionBinding = AvatarBinding.bind(actionView);
        id = ViewIds.itemBarrier;
        Barrier barrier = rootView.findViewById(id);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.itemCard;
        MaterialCardView cardView = rootView.findViewById(id);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.itemVertical;
        View vertical = rootView.findViewById(id);
        if (vertical == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.itemDetail;
        View detailView = rootView.findViewById(id);
        if (detailView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Same ordering as the avatar: the detail section is bound before the description is
        // checked.
        IconTextBinding detailBinding = IconTextBinding.bind(detailView);
        id = ViewIds.itemDescription;
        HtmlTextView descriptionView = rootView.findViewById(id);
        if (descriptionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new InboxItemBinding(rootView, actionButton, titleText, actionBinding, barrier, cardView, vertical, detailBinding, descriptionView);
    }

    /**
     * parent must be non-null because the layout is attached to it at once; if parent already
     * holds other views with these IDs, findViewById returns the first match in its tree, which
     * may not be the new child.
     */
    public static InboxItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(InboxLayouts.inboxItem, parent);
        return bind(parent);
    }
}
