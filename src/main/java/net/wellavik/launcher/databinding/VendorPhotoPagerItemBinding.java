/*
 * Inflates and binds one page of the vendor photo pager: a RelativeLayout root holding an image
 * and a "last" container with its own icon and text. inflate builds item_vendor_photo_pager, and
 * bind looks up the four children in order. It returns a binding only when all of them exist and
 * otherwise throws, naming the first one missing.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uy.com.casamiento.launcher.R;

public final class VendorPhotoPagerItemBinding {
    public final ImageView image;
    public final LinearLayout lastContainer;
    public final ImageView lastIcon;
    public final TextView lastText;
    public final RelativeLayout rootView;

    public VendorPhotoPagerItemBinding(RelativeLayout rootView, ImageView image, LinearLayout lastContainer, ImageView lastIcon, TextView lastText) {
        this.rootView = rootView;
        this.image = image;
        this.lastContainer = lastContainer;
        this.lastIcon = lastIcon;
        this.lastText = lastText;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static VendorPhotoPagerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The fully qualified uy.com.casamiento.launcher.R is the same class as the imported R, so
        // these references and the short R.id.image resolve against one resource table.
        View root = inflater.inflate(uy.com.casamiento.launcher.R.layout.item_vendor_photo_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * image is checked first, against R.id.image. If it is present but lastContainer is absent, id
     * holds R.id.lastContainer when the chain falls through, and the message names it. The cast to
     * RelativeLayout runs only after all four lookups succeed, so a wrong root type surfaces as
     * ClassCastException.
     */
    public static VendorPhotoPagerItemBinding bind(View rootView) {
        int id = R.id.image;
        ImageView image = (ImageView) rootView.findViewById(R.id.image);
        if (image != null) {
            id = uy.com.casamiento.launcher.R.id.lastContainer;
            LinearLayout lastContainer = (LinearLayout) rootView.findViewById(uy.com.casamiento.launcher.R.id.lastContainer);
            if (lastContainer != null) {
                id = uy.com.casamiento.launcher.R.id.lastIcon;
                ImageView lastIcon = (ImageView) rootView.findViewById(uy.com.casamiento.launcher.R.id.lastIcon);
                if (lastIcon != null) {
                    id = uy.com.casamiento.launcher.R.id.lastText;
                    TextView lastText = (TextView) rootView.findViewById(uy.com.casamiento.launcher.R.id.lastText);
                    if (lastText != null) {
                        return new VendorPhotoPagerItemBinding((RelativeLayout) rootView, image, lastContainer, lastIcon, lastText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
