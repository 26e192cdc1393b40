/*
 * Binds a ConstraintLayout holding one title text view, exposed as title. bind throws a
 * NullPointerException naming the ID if the text view is missing and a ClassCastException if the
 * root has another type. inflate optionally attaches the new root to parent before binding it.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;

public final class SingleTextBinding {
    public final TextView title;

    public SingleTextBinding(ConstraintLayout rootView, TextView titleText) {
        this.title = titleText;
    }

    public static SingleTextBinding bind(View rootView) {
        int id = ViewIds.singleTextTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new SingleTextBinding((ConstraintLayout) rootView, titleText);
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Binding uses the inflated root, so the lookup never sees parent's other children.
        View root = inflater.inflate(InboxLayouts.singleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
