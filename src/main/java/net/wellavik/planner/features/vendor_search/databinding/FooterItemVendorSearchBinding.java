/*
 * Binds the vendor search footer row, a LinearLayout holding two TextViews: footerTitle becomes
 * tvNotFound and footerSubtitle becomes btnNotFound. inflate creates the row and delegates to
 * bind, which throws if either view is missing.
 */
package net.wellavik.planner.features.vendor_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wellavik.planner.features.vendor_search.VendorSearchLayoutIds;
import net.wellavik.planner.features.vendor_search.VendorSearchViewIds;

public final class FooterItemVendorSearchBinding {
    public final LinearLayout rootView;
    public final TextView btnNotFound;
    public final TextView tvNotFound;

    public FooterItemVendorSearchBinding(LinearLayout rootView, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.tvNotFound = titleView;
        this.btnNotFound = subtitleView;
    }

    /**
     * footerTitle is checked first, so when both views are absent the exception names footerTitle;
     * id carries whichever lookup failed into the message.
     */
    public static FooterItemVendorSearchBinding bind(View rootView) {
        int id = VendorSearchViewIds.footerTitle;
        TextView textView = (TextView) rootView.findViewById(id);
        if (textView != null) {
            id = VendorSearchViewIds.footerSubtitle;
            TextView textView2 = (TextView) rootView.findViewById(id);
            if (textView2 != null) {
                return new FooterItemVendorSearchBinding((LinearLayout) rootView, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FooterItemVendorSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets parent shape the row's layout params while
        // bind still gets the row itself.
        View inflate = inflater.inflate(VendorSearchLayoutIds.layoutFooter, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
