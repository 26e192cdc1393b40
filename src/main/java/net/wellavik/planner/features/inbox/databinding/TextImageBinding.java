/*
 * Binds a ConstraintLayout with a label text and an icon image, keeping the root for getRoot.
 * ContentContainerBinding builds it for its footer section. There is no inflate method, so callers
 * bind an existing view or call the constructor.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.features.inbox.ViewIds;

public final class TextImageBinding {
    public final ConstraintLayout rootView;
    public final TextView labelText;
    public final ImageView iconImage;

    public TextImageBinding(ConstraintLayout rootView, TextView labelText, ImageView iconImage) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The label is checked before the icon, and the root cast comes last, after both lookups
     * succeed.
     */
    public static TextImageBinding bind(View rootView) {
        int id = ViewIds.footerLabel;
        TextView labelText = rootView.findViewById(id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.footerIcon;
        ImageView iconImage = rootView.findViewById(id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new TextImageBinding((ConstraintLayout) rootView, labelText, iconImage);
    }
}
