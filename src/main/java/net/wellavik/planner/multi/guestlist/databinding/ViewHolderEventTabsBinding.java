/*
 * Holds a HorizontalScrollView root and the ChipGroup inside it. bind looks up the chip group by
 * id and throws a NullPointerException naming the resource if it is absent. Otherwise it passes
 * the same scroll view in as the root.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.google.android.material.chip.ChipGroup;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderEventTabsBinding {
    public final ChipGroup chipGroup;
    public final HorizontalScrollView root;

    public ViewHolderEventTabsBinding(HorizontalScrollView root, ChipGroup chipGroup, HorizontalScrollView view) {
        this.root = root;
        this.chipGroup = chipGroup;
    }

    public HorizontalScrollView getRoot() {
        return root;
    }

    /**
     * The view passed in must be the HorizontalScrollView itself, because it is cast rather than
     * searched for. findViewById checks the view and all its descendants, so the chip group may
     * sit at any depth inside it.
     */
    public static ViewHolderEventTabsBinding bind(View view) {
        int idChipGroup = GuestListIds.chipGroup;
        ChipGroup chipGroup = view.findViewById(idChipGroup);
        if (chipGroup == null) {
             String missingId = view.getResources().getResourceName(idChipGroup);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewHolderEventTabsBinding((HorizontalScrollView) view, chipGroup, (HorizontalScrollView) view);
    }
}
