/*
 * Binds a near-item row whose LinearLayout root must contain a TextView with ID tvNearValue,
 * exposed as the value field.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import uy.com.casamiento.launcher.R;

public final class NearItemBinding {
    public final LinearLayout rootView;
    public final TextView value;

    public NearItemBinding(LinearLayout rootView, LinearLayout rootViewId, TextView value) {
        this.rootView = rootView;
        this.value = value;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is cast before the lookup, so a wrong root type fails with ClassCastException
     * before any missing-view check. A missing text view throws a NullPointerException naming
     * R.id.tvNearValue.
     */
    public static NearItemBinding bind(View rootView) {
        LinearLayout layout = (LinearLayout) rootView;
        TextView textView = (TextView) rootView.findViewById(R.id.tvNearValue);
        if (textView != null) {
            return new NearItemBinding(layout, layout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvNearValue)));
    }
}
