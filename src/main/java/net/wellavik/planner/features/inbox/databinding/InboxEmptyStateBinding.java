/*
 * Binds the inbox empty-state layout: an included avatar and a body text. inflate builds
 * InboxLayouts.inboxEmptyState and calls bind. bind finds and binds the avatar first, then looks
 * up the text. Either view being absent ends bind with an exception naming the id that failed.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;
import net.wellavik.planner.ui.databinding.AvatarBinding;

public final class InboxEmptyStateBinding {
    /**
     * Avatar binding built from the view found under ViewIds.emptyStateAvatar.
     */
    @NonNull
    public final AvatarBinding includeBinding;

    /**
     * The TextView found under ViewIds.bodyText.
     */
    @NonNull
    public final TextView inboxEmptyText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static InboxEmptyStateBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.emptyStateAvatar;
        View include = rootView.findViewById(id);
        if (include != null) {
            // The avatar is bound as soon as its view is found, before the body text lookup. Any
            // failure inside AvatarBinding.bind therefore happens before ViewIds.bodyText is
            // checked.
            AvatarBinding binding_include = AvatarBinding.bind(include);
            id = ViewIds.bodyText;
            TextView inboxEmptyText = rootView.findViewById(id);
            if (inboxEmptyText != null) {
                return new InboxEmptyStateBinding((ConstraintLayout) rootView,
                        binding_include, inboxEmptyText);
            }
        }
        // id holds ViewIds.emptyStateAvatar or ViewIds.bodyText, whichever lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InboxEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout's root must be a ConstraintLayout, since bind casts it.
        View root = inflater.inflate(InboxLayouts.inboxEmptyState, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public InboxEmptyStateBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AvatarBinding includeBinding,
                                  @NonNull TextView inboxEmptyText) {
        this.rootView = rootView;
        this.includeBinding = includeBinding;
        this.inboxEmptyText = inboxEmptyText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
