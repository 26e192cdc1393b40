/*
 * Binds a vendor search result row, a LinearLayout with two TextViews: itemTitle becomes tvName
 * and itemSubtitle becomes tvTown. Rows come either from inflate, which delegates to bind, or from
 * calling bind on an existing view.
 */
package net.wellavik.planner.features.vendor_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wellavik.planner.features.vendor_search.VendorSearchLayoutIds;
import net.wellavik.planner.features.vendor_search.VendorSearchViewIds;

public final class VendorItemVendorSearchBinding {
    public final LinearLayout rootView;
    public final TextView tvTown;
    public final TextView tvName;

    public VendorItemVendorSearchBinding(LinearLayout rootView, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.tvName = titleView;
        this.tvTown = subtitleView;
    }

    /**
     * Looks up itemTitle before itemSubtitle; the first null ends the chain and the exception
     * names that id. A root that is not a LinearLayout fails with ClassCastException only after
     * both views are found.
     */
    public static VendorItemVendorSearchBinding bind(View rootView) {
        int id = VendorSearchViewIds.itemTitle;
        TextView textView = (TextView) rootView.findViewById(id);
        if (textView != null) {
            id = VendorSearchViewIds.itemSubtitle;
            TextView textView2 = (TextView) rootView.findViewById(id);
            if (textView2 != null) {
                return new VendorItemVendorSearchBinding((LinearLayout) rootView, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static VendorItemVendorSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the row is added to parent before bind runs.
        View inflate = inflater.inflate(VendorSearchLayoutIds.layoutItem, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
