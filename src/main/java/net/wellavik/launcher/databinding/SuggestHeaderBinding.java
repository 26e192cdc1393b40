/*
 * Binds the suggest header: a LinearLayout root holding an AppCompatImageView icon
 * (ivSuggestHeader) and a TextView title (tvSuggestHeader). There is no inflate method;
 * VendorExpandedItemBinding.bind calls bind on the header include it finds.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import uy.com.casamiento.launcher.R;

public final class SuggestHeaderBinding {
    public final AppCompatImageView icon;
    public final LinearLayout rootView;
    public final TextView title;

    public SuggestHeaderBinding(LinearLayout rootView, AppCompatImageView icon, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The icon lookup runs first, so the message names ivSuggestHeader when the icon is missing
     * and tvSuggestHeader when only the title is missing. The root is cast to LinearLayout only
     * after both views are found.
     */
    public static SuggestHeaderBinding bind(View rootView) {
        int id = R.id.ivSuggestHeader;
        AppCompatImageView appCompatImageView = (AppCompatImageView) rootView.findViewById(R.id.ivSuggestHeader);
        if (appCompatImageView != null) {
            id = R.id.tvSuggestHeader;
            TextView textView = (TextView) rootView.findViewById(R.id.tvSuggestHeader);
            if (textView != null) {
                return new SuggestHeaderBinding((LinearLayout) rootView, appCompatImageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
