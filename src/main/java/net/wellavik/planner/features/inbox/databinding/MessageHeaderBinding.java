/*
 * Binds the message header views that sit inside an existing view. There is no inflate here:
 * ConversationItemBinding calls bind on the included header view. bind checks six ids in order,
 * and the first null lookup throws with that id's resource name. When all six are present, the
 * constructor keeps the two images and two texts as fields.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.features.inbox.ViewIds;

public final class MessageHeaderBinding {
    /**
     * The ImageView found under ViewIds.accountManager.
     */
    @NonNull
    public final ImageView accountManager;

    @NonNull
    public final TextView name;

    /**
     * The ImageView found under ViewIds.profileBadge.
     */
    @NonNull
    public final ImageView profileBadge;

    @NonNull
    public final TextView role;

    @NonNull
    public static MessageHeaderBinding bind(@NonNull View rootView) {
        // Holds the current id so the exception can name whichever of the six lookups returned
        // null.
        int id;
        id = ViewIds.accountManager;
        ImageView accountManager = rootView.findViewById(id);
        if (accountManager != null) {
            id = ViewIds.accountManagerStatus;
            // ViewIds.accountManagerStatus and, further on, ViewIds.profileBadgeSeparator are
            // looked up as plain Views and must exist for bind to succeed.
            View accountManagerStatus = rootView.findViewById(id);
            if (accountManagerStatus != null) {
                id = ViewIds.name;
                TextView name = rootView.findViewById(id);
                if (name != null) {
                    id = ViewIds.profileBadge;
                    ImageView profileBadge = rootView.findViewById(id);
                    if (profileBadge != null) {
                        id = ViewIds.profileBadgeSeparator;
                        View profileBadgeSeparator = rootView.findViewById(id);
                        if (profileBadgeSeparator != null) {
                            id = ViewIds.role;
                            TextView role = rootView.findViewById(id);
                            if (role != null) {
                                // Casts the header's root to ConstraintLayout, so the included
                                // layout's root must be a ConstraintLayout.
                                return new MessageHeaderBinding((ConstraintLayout) rootView,
                                        accountManager, accountManagerStatus, name, profileBadge, profileBadgeSeparator,
                                        role);
                            }
                        }
                    }
                }
            }
        }
        // For example, if accountManager, its status and name are found but ViewIds.profileBadge
        // is not, id equals ViewIds.profileBadge and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Called from bind with six views found in the header plus the cast root. It assigns
     * accountManager, name, profileBadge and role.
     */
    public MessageHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accountManager,
                                @NonNull View accountManagerStatus, @NonNull TextView name,
                                @NonNull ImageView profileBadge, @NonNull View profileBadgeSeparator,
                                @NonNull TextView role) {
        this.accountManager = accountManager;
        this.name = name;
        this.profileBadge = profileBadge;
        this.role = role;
    }
}
