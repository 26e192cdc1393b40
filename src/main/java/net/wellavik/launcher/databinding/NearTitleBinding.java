/*
 * Binds a near-title block whose FrameLayout root must contain a TextView with ID tvNearTitle,
 * exposed as the title field.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import uy.com.casamiento.launcher.R;

public final class NearTitleBinding {
    public final FrameLayout rootView;
    public final TextView title;

    public NearTitleBinding(FrameLayout rootView, FrameLayout rootViewId, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The FrameLayout cast runs first, so a root of another type fails with ClassCastException. A
     * missing title view throws a NullPointerException naming R.id.tvNearTitle.
     */
    public static NearTitleBinding bind(View rootView) {
        FrameLayout layout = (FrameLayout) rootView;
        TextView textView = (TextView) rootView.findViewById(R.id.tvNearTitle);
        if (textView != null) {
            return new NearTitleBinding(layout, layout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvNearTitle)));
    }
}
