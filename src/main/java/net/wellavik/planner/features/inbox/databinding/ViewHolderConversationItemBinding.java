/*
 * Binds a booking-status row layout that combines status texts, a check view, an included avatar
 * and review-summary texts. inflate builds InboxLayouts.bookingStatus and passes its root to bind.
 * bind checks eight ids in order and binds the avatar as soon as its view is found, partway
 * through the chain. A null lookup ends bind with an exception naming that id. On success, the
 * constructor stores the views under field names that differ from their ids.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;
import net.wellavik.planner.ui.databinding.AvatarBinding;
import net.wellavik.planner.ui.views.check.CheckView;

public final class ViewHolderConversationItemBinding {
    /**
     * Holds the TextView found under ViewIds.bodyText.
     */
    @NonNull
    public final TextView footer;

    @NonNull
    public final CheckView checkView;

    /**
     * Avatar binding built from the view found under ViewIds.statusAvatar.
     */
    @NonNull
    public final AvatarBinding incMessageAvatar;

    /**
     * Holds the TextView found under ViewIds.reviewHint.
     */
    @NonNull
    public final TextView badge;

    /**
     * Holds the TextView found under ViewIds.infoText.
     */
    @NonNull
    public final TextView subtitle;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the TextView found under ViewIds.statusDescription.
     */
    @NonNull
    public final TextView label;

    /**
     * Holds the TextView found under ViewIds.statusTitle.
     */
    @NonNull
    public final TextView value;

    @NonNull
    public static ViewHolderConversationItemBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so the id of a failed lookup is still set when
        // control leaves the nested checks.
        int id;
        id = ViewIds.statusTitle;
        TextView statusTitle = rootView.findViewById(id);
        if (statusTitle != null) {
            id = ViewIds.checkView;
            CheckView checkView = rootView.findViewById(id);
            if (checkView != null) {
                id = ViewIds.statusDescription;
                TextView statusDescription = rootView.findViewById(id);
                if (statusDescription != null) {
                    id = ViewIds.statusAvatar;
                    View include = rootView.findViewById(id);
                    if (include != null) {
                        // The avatar is bound before the remaining four lookups. Any failure
                        // inside AvatarBinding.bind occurs before ViewIds.reviewSummaryContainer
                        // and the text views are checked.
                        AvatarBinding binding_include = AvatarBinding.bind(include);
                        id = ViewIds.reviewSummaryContainer;
                        // The review-summary ConstraintLayout must exist for bind to succeed.
                        ConstraintLayout containerReviewSummary = rootView.findViewById(id);
                        if (containerReviewSummary != null) {
                            id = ViewIds.infoText;
                            TextView reviewTitle = rootView.findViewById(id);
                            if (reviewTitle != null) {
                                id = ViewIds.bodyText;
                                TextView cancellationReason = rootView.findViewById(id);
                                if (cancellationReason != null) {
                                    id = ViewIds.reviewHint;
                                    TextView reviewHint = rootView.findViewById(id);
                                    if (reviewHint != null) {
                                        return new ViewHolderConversationItemBinding((LinearLayout) rootView,
                                                statusTitle, checkView, statusDescription, binding_include,
                                                containerReviewSummary, reviewTitle, cancellationReason, reviewHint);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if everything through ViewIds.infoText is found but ViewIds.bodyText is
        // not, id equals ViewIds.bodyText and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewHolderConversationItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned view is the layout's root, which bind casts to LinearLayout, so the
        // booking-status layout's root must be a LinearLayout.
        View root = inflater.inflate(InboxLayouts.bookingStatus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * statusTitle becomes value, statusDescription becomes label, reviewTitle becomes subtitle,
     * cancellationReason becomes footer and reviewHint becomes badge. The avatar binding is stored
     * as incMessageAvatar.
     */
    public ViewHolderConversationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView statusTitle,
                                @NonNull CheckView checkView, @NonNull TextView statusDescription,
                                @NonNull AvatarBinding includeBinding,
                                @NonNull ConstraintLayout containerReviewSummary,
                                @NonNull TextView reviewTitle, @NonNull TextView cancellationReason,
                                @NonNull TextView reviewHint) {
        this.rootView = rootView;
        this.value = statusTitle;
        this.checkView = checkView;
        this.label = statusDescription;
        this.incMessageAvatar = includeBinding;
        this.subtitle = reviewTitle;
        this.footer = cancellationReason;
        this.badge = reviewHint;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
