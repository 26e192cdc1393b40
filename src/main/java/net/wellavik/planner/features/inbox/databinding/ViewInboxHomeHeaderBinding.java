/*
 * Binds the inbox home header, a LinearLayout holding a chip group, a horizontal scroll view and a
 * message header view. bind looks up the chip group, scroll view and header view in that order,
 * throws a NullPointerException naming the first missing ID, then casts the root. inflate builds
 * the header unattached, adds it to parent when asked, and binds from the new root, which getRoot
 * returns.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.google.android.material.chip.ChipGroup;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;
import net.wellavik.planner.features.inbox.presentation.views.InboxMessageHeaderView;

public final class ViewInboxHomeHeaderBinding {
    public final LinearLayout rootView;
    /**
     * The chip group is exposed as cgCategoryTabChip and the scroll view as chipsContainer.
     */
    public final ChipGroup cgCategoryTabChip;
    public final HorizontalScrollView chipsContainer;
    public final InboxMessageHeaderView headerView;

    public ViewInboxHomeHeaderBinding(LinearLayout rootView, ChipGroup chipGroup, HorizontalScrollView chipScroll, InboxMessageHeaderView headerView) {
        this.rootView = rootView;
        this.cgCategoryTabChip = chipGroup;
        this.chipsContainer = chipScroll;
        this.headerView = headerView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewInboxHomeHeaderBinding bind(View rootView) {
        int id = ViewIds.chipGroup;
        ChipGroup chipGroup = rootView.findViewById(id);
        if (chipGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.chipScroll;
        HorizontalScrollView chipScroll = rootView.findViewById(id);
        if (chipScroll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.messageHeader;
        InboxMessageHeaderView headerView = rootView.findViewById(id);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A root that is not a LinearLayout throws ClassCastException here, after all three
        // lookups.
        return new ViewInboxHomeHeaderBinding((LinearLayout) rootView, chipGroup, chipScroll, headerView);
    }

    public static ViewInboxHomeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null or addView throws after inflation.
        View root = inflater.inflate(InboxLayouts.headerChips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
