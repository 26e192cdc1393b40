/*
 * Wraps an inflated row whose root is a LinearLayout and exposes two TextViews and a divider found
 * by id. bind looks up subtitleView, dividerView and titleView in that order and throws
 * NullPointerException naming the first one missing. inflate inflates the layout, optionally
 * attaches it, then hands it to bind.
 */
package net.wellavik.planner.features.city_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.wellavik.planner.features.city_search.CitySearchLayoutIds;
import net.wellavik.planner.features.city_search.CitySearchViewIds;

public final class CityItemCitySearchBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView detail;

    @NonNull
    public final TextView name;

    public CityItemCitySearchBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull View view, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.detail = textView;
        this.divider = view;
        this.name = textView2;
    }

    @NonNull
    public static CityItemCitySearchBinding bind(@NonNull View view) {
        // i holds the id of the lookup in progress, so the throw below names the view that failed;
        // if dividerView is absent, i becomes i2.
        int i = CitySearchViewIds.subtitleView;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            int i2 = CitySearchViewIds.dividerView;
            View viewFindViewById = view.findViewById(i2);
            if (viewFindViewById != null) {
                int i3 = CitySearchViewIds.titleView;
                TextView textView2 = (TextView) view.findViewById(i3);
                if (textView2 != null) {
                    return new CityItemCitySearchBinding((LinearLayout) view, textView, viewFindViewById, textView2);
                }
                i = i3;
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CityItemCitySearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false makes the returned view the row itself rather than the
        // parent, which is what bind must cast; when z is true, viewGroup must be non-null for
        // addView.
        View viewInflate = layoutInflater.inflate(CitySearchLayoutIds.listLayoutId, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
