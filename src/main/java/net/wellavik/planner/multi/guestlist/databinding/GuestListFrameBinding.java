package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.wellavik.planner.multi.guestlist.GuestListIds;

/**
 * Minimal binding: a FrameLayout root with a single required text view.
 */
public final class GuestListFrameBinding {
    public final TextView textView;
    public final FrameLayout root;

    public GuestListFrameBinding(FrameLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Throws a NullPointerException naming the ID if textView is absent, and ClassCastException if
     * the root is not a FrameLayout.
     */
    public static GuestListFrameBinding bind(View view) {
        int idTextView = GuestListIds.textView;
        TextView textView = view.findViewById(idTextView);
        if (textView == null) {
             String missingId = view.getResources().getResourceName(idTextView);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new GuestListFrameBinding((FrameLayout) view, textView);
    }
}
