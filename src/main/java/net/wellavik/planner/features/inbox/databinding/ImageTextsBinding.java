/*
 * Binds the image-and-texts layout: an icon, a guide view and title and subtitle text views inside
 * a ConstraintLayout root, of which the icon, title and subtitle are exposed. bind requires all
 * four IDs to resolve, in the order icon, guide, title, subtitle, and throws a
 * NullPointerException naming the first that is absent. inflate builds the layout without
 * attaching it, adds it to the parent only on request, and binds from the new root.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;

public final class ImageTextsBinding {
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public ImageTextsBinding(ConstraintLayout rootView, ImageView iconImage, View guide, TextView titleText, TextView subtitleText) {
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ImageTextsBinding bind(View rootView) {
        int id = ViewIds.imageTextsIcon;
        ImageView iconImage = rootView.findViewById(id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.imageTextsGuide;
        // The guide must exist for bind to succeed, so any layout sharing this binding needs a
        // view with this ID too.
        View guide = rootView.findViewById(id);
        if (guide == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.imageTextsTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.imageTextsSubtitle;
        TextView subtitleText = rootView.findViewById(id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ImageTextsBinding((ConstraintLayout) rootView, iconImage, guide, titleText, subtitleText);
    }

    /**
     * With attachToParent true, parent must be non-null; with it false, parent may be null, and
     * then the root gets no layout params from it.
     */
    public static ImageTextsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(InboxLayouts.imageTexts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
