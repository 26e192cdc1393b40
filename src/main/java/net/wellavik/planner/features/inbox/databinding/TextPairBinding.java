/*
 * Binds a ConstraintLayout with a title text and a body text. bind finds the title, then the body,
 * by ID, throws a NullPointerException naming the first missing one, and casts the root. inflate
 * creates the layout unattached, adds it to parent only when attachToParent is true, and binds
 * from the new root.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;

public final class TextPairBinding {
    public final TextView titleText;
    public final TextView bodyText;

    public TextPairBinding(ConstraintLayout rootView, TextView titleText, TextView bodyText) {
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    public static TextPairBinding bind(View rootView) {
        int id = ViewIds.textPairTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.textPairBody;
        TextView bodyText = rootView.findViewById(id);
        if (bodyText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new TextPairBinding((ConstraintLayout) rootView, titleText, bodyText);
    }

    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params even when attachToParent is false; if parent is null the
        // layout's root params are dropped, and if attachToParent is true it must be non-null.
        View root = inflater.inflate(InboxLayouts.textPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
