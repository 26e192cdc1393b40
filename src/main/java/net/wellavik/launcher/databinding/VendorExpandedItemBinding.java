/*
 * Binds the expanded vendor list item, a FrameLayout whose children are included sub-layouts: a
 * disposition row, a vendor card, a suggest button, a suggest header, a near item and a near
 * title. inflate creates item_list_vendor_expanded. bind finds each include by its ID in the outer
 * layout and passes that subtree to the matching child binding's bind, so inner views are searched
 * only within their own include. The result holds one child binding per include plus the root.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import uy.com.casamiento.launcher.R;

public final class VendorExpandedItemBinding {
    public final DispositionItemBinding itemDisposition;
    public final VendorCardBinding itemExpanded;
    public final FrameLayout rootView;
    public final SuggestButtonBinding itemSuggestButton;
    public final SuggestHeaderBinding itemSuggestHeader;
    public final NearItemBinding itemSuggestNearItem;
    public final NearTitleBinding itemSuggestNearTitle;

    public VendorExpandedItemBinding(FrameLayout rootView, DispositionItemBinding itemDisposition, VendorCardBinding itemExpanded, SuggestButtonBinding itemSuggestButton, SuggestHeaderBinding itemSuggestHeader, NearItemBinding itemSuggestNearItem, NearTitleBinding itemSuggestNearTitle) {
        this.rootView = rootView;
        this.itemDisposition = itemDisposition;
        this.itemExpanded = itemExpanded;
        this.itemSuggestButton = itemSuggestButton;
        this.itemSuggestHeader = itemSuggestHeader;
        this.itemSuggestNearItem = itemSuggestNearItem;
        this.itemSuggestNearTitle = itemSuggestNearTitle;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null when attachToParent is true. Inflating with false and then calling
     * addView gives the root its layout parameters from parent, whether or not it is attached.
     */
    public static VendorExpandedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_list_vendor_expanded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Failures come from two levels. An include missing from the outer layout throws below, naming
     * the include's ID. A child bind throws its own NullPointerException, naming the inner ID.
     * Because each child is bound as soon as it is found, a disposition include lacking
     * R.id.tvNameDisposition is reported before this method even looks for R.id.itemExpanded.
     */
    public static VendorExpandedItemBinding bind(View rootView) {
        int id = R.id.itemDisposition;
        View dispositionView = rootView.findViewById(R.id.itemDisposition);
        if (dispositionView != null) {
            // DispositionItemBinding.bind casts this include root to FrameLayout and searches only
            // inside it, so a view with the same ID in another include cannot be picked up.
            DispositionItemBinding itemDisposition = DispositionItemBinding.bind(dispositionView);
            id = R.id.itemExpanded;
            View expandedView = rootView.findViewById(R.id.itemExpanded);
            if (expandedView != null) {
                // VendorCardBinding.bind casts this include root to MaterialCardView, so the view
                // under R.id.itemExpanded must have that type.
                VendorCardBinding itemExpanded = VendorCardBinding.bind(expandedView);
                id = R.id.itemSuggestButton;
                View suggestButtonView = rootView.findViewById(R.id.itemSuggestButton);
                if (suggestButtonView != null) {
                    SuggestButtonBinding itemSuggestButton = SuggestButtonBinding.bind(suggestButtonView);
                    id = R.id.itemSuggestHeader;
                    View suggestHeaderView = rootView.findViewById(R.id.itemSuggestHeader);
                    if (suggestHeaderView != null) {
                        SuggestHeaderBinding itemSuggestHeader = SuggestHeaderBinding.bind(suggestHeaderView);
                        id = R.id.itemSuggestNearItem;
                        View suggestNearItemView = rootView.findViewById(R.id.itemSuggestNearItem);
                        if (suggestNearItemView != null) {
                            // NearItemBinding.bind casts before its lookup, so a non-LinearLayout
                            // include fails with ClassCastException even when tvNearValue exists.
                            NearItemBinding itemSuggestNearItem = NearItemBinding.bind(suggestNearItemView);
                            id = R.id.itemSuggestNearTitle;
                            View suggestNearTitleView = rootView.findViewById(R.id.itemSuggestNearTitle);
                            if (suggestNearTitleView != null) {
                                NearTitleBinding itemSuggestNearTitle = NearTitleBinding.bind(suggestNearTitleView);
                                // The outer cast to FrameLayout happens last, after all six child
                                // bindings have succeeded.
                                return new VendorExpandedItemBinding((FrameLayout) rootView, itemDisposition, itemExpanded, itemSuggestButton, itemSuggestHeader, itemSuggestNearItem, itemSuggestNearTitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
