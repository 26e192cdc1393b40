/*
 * Looks up the two views of a friend row, an included avatar and a name text, and wraps the avatar
 * in its own AvatarBinding. bind checks each view in turn and throws a NullPointerException naming
 * the missing one. inflate inflates the friend item layout and passes it to bind.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;
import net.wellavik.planner.ui.databinding.AvatarBinding;

/**
 * Binding for a friend row: the friend's avatar and name.
 */
public final class ViewHolderFriendBinding {
    public final LinearLayout rootView;
    public final AvatarBinding incMessageAvatar;
    public final TextView name;

    public ViewHolderFriendBinding(LinearLayout rootView, AvatarBinding incMessageAvatar, TextView name) {
        this.rootView = rootView;
        this.incMessageAvatar = incMessageAvatar;
        this.name = name;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewHolderFriendBinding bind(View rootView) {
        // id always holds the last id looked up, so the exception names the view that was missing.
        // For example, if the avatar is found but the name is not, id is friendName.
        int id = ViewIds.friendAvatar;
        View avatar = rootView.findViewById(id);
        if (avatar != null) {
            id = ViewIds.friendName;
            TextView name = rootView.findViewById(id);
            if (name != null) {
                // The avatar is an included layout, so its inner views are bound by AvatarBinding.
                // The root must be a LinearLayout, or this cast throws.
                return new ViewHolderFriendBinding((LinearLayout) rootView, AvatarBinding.bind(avatar), name);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static ViewHolderFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards so that bind receives the row
        // itself, not the parent.
        View root = inflater.inflate(InboxLayouts.friendItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
