/*
 * Looks up the views of the vendor status sheet once and keeps them in final fields. bind finds
 * the four choice views, groups them into a Header, then finds the title and casts the root to
 * LinearLayout. inflate inflates the layout listed in InboxLayouts and passes the result to bind.
 * The first view that is missing stops binding with a NullPointerException that names its resource
 * id.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;

/**
 * Binding for the sheet that changes a vendor's status: its title and the two choices, each a
 * title with the icon that marks the current status.
 */
public final class BottomSheetChangeVendorStatusBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final Header header;

    /**
     * The two choices.
     */
    public static final class Header {
        public final TextView bookedTitle;
        public final ImageView bookedIcon;
        public final TextView notAGoodFitTitle;
        public final ImageView notAGoodFitIcon;

        Header(TextView bookedTitle, ImageView bookedIcon, TextView notAGoodFitTitle, ImageView notAGoodFitIcon) {
            this.bookedTitle = bookedTitle;
            this.bookedIcon = bookedIcon;
            this.notAGoodFitTitle = notAGoodFitTitle;
            this.notAGoodFitIcon = notAGoodFitIcon;
        }
    }

    public BottomSheetChangeVendorStatusBinding(LinearLayout rootView, TextView title, Header header) {
        this.rootView = rootView;
        this.title = title;
        this.header = header;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Before the message is built, the id is turned into its resource name. The caller's expected
     * type is enforced when the result is passed on, so a view of another type fails there with a
     * ClassCastException.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static BottomSheetChangeVendorStatusBinding bind(View rootView) {
        // Java evaluates arguments left to right, so the views are checked in this order:
        // bookedTitle, bookedIcon, notAGoodFitTitle, notAGoodFitIcon, and title last. The first
        // one missing is the one reported.
        Header header = new Header(find(rootView, ViewIds.bookedTitle), find(rootView, ViewIds.bookedIcon),
                find(rootView, ViewIds.notAGoodFitTitle), find(rootView, ViewIds.notAGoodFitIcon));
        // The root itself must be a LinearLayout, or this cast throws.
        return new BottomSheetChangeVendorStatusBinding((LinearLayout) rootView, find(rootView, ViewIds.title), header);
    }

    public static BottomSheetChangeVendorStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching it and then added by hand. inflate with attach
        // set to true would return the parent, not the new view, and bind needs the new view as
        // its root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(InboxLayouts.changeVendorStatus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
