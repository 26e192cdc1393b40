/*
 * Wraps a FrameLayout row that holds one required TextView, so callers reach it through a final
 * field instead of repeated lookups. bind finds the child under the given view and builds the
 * holder, or fails at once with a NullPointerException that names the missing resource.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderEventFormSettingRemoveEventBinding {
    public final TextView title;
    public final FrameLayout root;

    public ViewHolderEventFormSettingRemoveEventBinding(FrameLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The view must itself be a FrameLayout. The cast happens after the child is found, so a root
     * of another type throws ClassCastException rather than the missing-view error.
     */
    public static ViewHolderEventFormSettingRemoveEventBinding bind(View view) {
        int idTextView = GuestListIds.textView;
        TextView title = view.findViewById(idTextView);
        if (title == null) {
             String missingId = view.getResources().getResourceName(idTextView);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewHolderEventFormSettingRemoveEventBinding((FrameLayout) view, title);
    }
}
