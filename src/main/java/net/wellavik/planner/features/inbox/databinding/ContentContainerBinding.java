/*
 * Binds the content container layout, a ConstraintLayout with a frame, a header, a footer and a
 * guideline, and exposes the header and footer as nested bindings. bind checks each ID in turn and
 * hands the header view to FramePairBinding.bind and the footer view to TextImageBinding.bind.
 * Those two views must therefore be a LinearLayout and a ConstraintLayout holding their own
 * required views. inflate creates the layout unattached and adds it to the parent only on request
 * before binding.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;

public final class ContentContainerBinding {
    public final FramePairBinding headerSection;
    public final TextImageBinding footerSection;

    public ContentContainerBinding(ConstraintLayout rootView, View frameView, FramePairBinding headerSection, TextImageBinding footerSection, View guideline) {
        this.headerSection = headerSection;
        this.footerSection = footerSection;
    }

    public static ContentContainerBinding bind(View rootView) {
        int id = ViewIds.contentFrame;
        View frameView = rootView.findViewById(id);
        if (frameView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.contentHeader;
        View headerSectionView = rootView.findViewById(id);
        if (headerSectionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The header is bound before the footer is looked up, so a missing view inside the header
        // throws before a missing footer would be reported.
        FramePairBinding headerSection = FramePairBinding.bind(headerSectionView);
        id = ViewIds.contentFooter;
        View footerSectionView = rootView.findViewById(id);
        if (footerSectionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        TextImageBinding footerSection = TextImageBinding.bind(footerSectionView);
        id = ViewIds.contentGuideline;
        View guideline = rootView.findViewById(id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast runs only after every lookup succeeds; a root that is not a ConstraintLayout
        // throws ClassCastException here.
        return new ContentContainerBinding((ConstraintLayout) rootView, frameView, headerSection, footerSection, guideline);
    }

    public static ContentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater take layout params from
        // parent without adding the view; if attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(InboxLayouts.contentContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
