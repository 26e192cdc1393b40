package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import uy.com.casamiento.launcher.R;

/**
 * Groups one FrameLayout root with six nested bindings, one for each included sub-layout. Each
 * sub-layout is found by its include id.
 */
public final class VendorExpandedItemBinding {
    public final DispositionItemBinding dispositionItem;
    public final VendorCardBinding expandedItem;
    public final FrameLayout rootView;
    public final SuggestButtonBinding suggestButton;
    public final SuggestHeaderBinding suggestHeader;
    public final NearItemBinding suggestNearItem;
    public final NearTitleBinding suggestNearTitle;

    public VendorExpandedItemBinding(FrameLayout rootView, DispositionItemBinding dispositionItem, VendorCardBinding expandedItem, SuggestButtonBinding suggestButton, SuggestHeaderBinding suggestHeader, NearItemBinding suggestNearItem, NearTitleBinding suggestNearTitle) {
        this.rootView = rootView;
        this.dispositionItem = dispositionItem;
        this.expandedItem = expandedItem;
        this.suggestButton = suggestButton;
        this.suggestHeader = suggestHeader;
        this.suggestNearItem = suggestNearItem;
        this.suggestNearTitle = suggestNearTitle;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static VendorExpandedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding by hand makes bind receive the inflated root. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.item_list_vendor_expanded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each include is found first and then handed to its own bind. A missing include is reported
     * here, but a missing child inside it throws from that nested bind with the child's id.
     */
    public static VendorExpandedItemBinding bind(View rootView) {
        int id = R.id.itemDisposition;
        // The lookup uses the include id itemDisposition, which must match the root of the
        // included layout.
        View dispositionView = rootView.findViewById(R.id.itemDisposition);
        if (dispositionView != null) {
            DispositionItemBinding dispositionItem = DispositionItemBinding.bind(dispositionView);
            id = R.id.itemExpanded;
            View expandedView = rootView.findViewById(R.id.itemExpanded);
            if (expandedView != null) {
                // VendorCardBinding.bind casts this view to MaterialCardView, so the itemExpanded
                // include must have that root type.
                VendorCardBinding expandedItem = VendorCardBinding.bind(expandedView);
                id = R.id.itemSuggestButton;
                View suggestButtonView = rootView.findViewById(R.id.itemSuggestButton);
                if (suggestButtonView != null) {
                    SuggestButtonBinding suggestButton = SuggestButtonBinding.bind(suggestButtonView);
                    id = R.id.itemSuggestHeader;
                    View suggestHeaderView = rootView.findViewById(R.id.itemSuggestHeader);
                    if (suggestHeaderView != null) {
                        SuggestHeaderBinding suggestHeader = SuggestHeaderBinding.bind(suggestHeaderView);
                        id = R.id.itemSuggestNearItem;
                        View suggestNearItemView = rootView.findViewById(R.id.itemSuggestNearItem);
                        if (suggestNearItemView != null) {
                            NearItemBinding suggestNearItem = NearItemBinding.bind(suggestNearItemView);
                            id = R.id.itemSuggestNearTitle;
                            View suggestNearTitleView = rootView.findViewById(R.id.itemSuggestNearTitle);
                            if (suggestNearTitleView != null) {
                                NearTitleBinding suggestNearTitle = NearTitleBinding.bind(suggestNearTitleView);
                                // The outer root is cast to FrameLayout only after all six
                                // includes bind.
                                return new VendorExpandedItemBinding((FrameLayout) rootView, dispositionItem, expandedItem, suggestButton, suggestHeader, suggestNearItem, suggestNearTitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
