/*
 * Binds one conversation row layout and its nested message header. inflate builds
 * InboxLayouts.conversationItem and hands it to bind. bind checks four ids in order and then binds
 * the included header through MessageHeaderBinding.bind. A null lookup ends the chain with an
 * exception naming the id that was searched for.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;

public final class ConversationItemBinding {
    @NonNull
    public final TextView bookingName;

    /**
     * Header binding built from the view found under ViewIds.messageHeader.
     */
    @NonNull
    public final MessageHeaderBinding include;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public static ConversationItemBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.title;
        TextView bookingName = rootView.findViewById(id);
        if (bookingName != null) {
            id = ViewIds.secondaryText;
            TextView lastMessage = rootView.findViewById(id);
            if (lastMessage != null) {
                id = ViewIds.separator;
                View separator = rootView.findViewById(id);
                if (separator != null) {
                    id = ViewIds.messageHeader;
                    View include = rootView.findViewById(id);
                    if (include != null) {
                        // The included header is bound only after all four outer lookups pass. An
                        // exception raised inside MessageHeaderBinding.bind names an id from the
                        // header layout, not one from this row.
                        MessageHeaderBinding binding_include = MessageHeaderBinding.bind(include);
                        return new ConversationItemBinding((LinearLayout) rootView, bookingName,
                                lastMessage, separator, binding_include);
                    }
                }
            }
        }
        // id still holds the id of the failed lookup. For example, if ViewIds.separator is absent,
        // the message names that separator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the row's root LinearLayout that
        // bind casts.
        View root = inflater.inflate(InboxLayouts.conversationItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConversationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bookingName,
                                   @NonNull TextView lastMessage, @NonNull View separator,
                                   @NonNull MessageHeaderBinding include) {
        this.rootView = rootView;
        this.bookingName = bookingName;
        this.include = include;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
