/*
 * Gives typed access to the banner view inside an already inflated ConstraintLayout: bind finds
 * the child by its id and wraps it with the root, and getRoot hands the root back. A missing child
 * ends in a NullPointerException naming its resource id, and a root of another type fails the
 * cast.
 */
package net.wellavik.planner.ui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.banners.BannerGenericView;

public final class BannerBinding {
    public final ConstraintLayout rootView;
    public final BannerGenericView bannerView;

    public BannerBinding(ConstraintLayout rootView, BannerGenericView bannerView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BannerBinding bind(View view) {
        int id = ViewIds.banner;
        BannerGenericView childView = view.findViewById(id);

        if (childView != null)
            return new BannerBinding((ConstraintLayout) view, childView);

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
