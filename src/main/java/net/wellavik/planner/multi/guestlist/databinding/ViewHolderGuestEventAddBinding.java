/*
 * Creates or wraps a MaterialCardView item whose layout must contain an icon ImageView. inflate
 * builds the layout and hands it to bind. bind checks for the icon and keeps the card as the root;
 * a missing icon becomes a NullPointerException naming the resource.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

public final class ViewHolderGuestEventAddBinding {
    public final MaterialCardView rootView;

    public ViewHolderGuestEventAddBinding(MaterialCardView rootView, ImageView iconImage) {
        this.rootView = rootView;
    }

    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static ViewHolderGuestEventAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and the
        // view is added by hand below only when asked, so it is never attached twice. parent must
        // not be null when attachToParent is true.
        View inflated = inflater.inflate(net.wellavik.planner.multi.guestlist.Layouts.guestCard, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    public static ViewHolderGuestEventAddBinding bind(View rootView) {
        int i = net.wellavik.planner.multi.guestlist.ViewIds.iconImage;
        ImageView iconImage = (ImageView) rootView.findViewById(i);
        if (iconImage != null) {
            return new ViewHolderGuestEventAddBinding((MaterialCardView) rootView, iconImage);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
