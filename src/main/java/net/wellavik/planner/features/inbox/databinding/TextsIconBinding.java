/*
 * Binds a layout with a title text, a body text and an image view, exposing the two texts as
 * amountTitle and amountMessage. bind requires all three IDs to resolve and does not cast the
 * root. inflate adds the layout straight into a non-null parent and binds from that parent.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Objects;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;

public final class TextsIconBinding {
    public final TextView amountTitle;
    public final TextView amountMessage;

    public TextsIconBinding(View rootView, TextView titleText, TextView bodyText, AppCompatImageView icon) {
        this.amountTitle = titleText;
        this.amountMessage = bodyText;
    }

    public static TextsIconBinding bind(View rootView) {
        int id = ViewIds.textsIconTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.textsIconBody;
        TextView bodyText = rootView.findViewById(id);
        if (bodyText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The icon is required for bind to succeed; a view of another type under this ID throws
        // ClassCastException on assignment.
        id = ViewIds.textsIconImage;
        AppCompatImageView icon = rootView.findViewById(id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new TextsIconBinding(rootView, titleText, bodyText, icon);
    }

    public static TextsIconBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Views are added directly to parent, so bind searches from parent and returns an earlier
        // match if parent already contains these IDs.
        inflater.inflate(InboxLayouts.textsIcon, parent);
        return bind(parent);
    }
}
