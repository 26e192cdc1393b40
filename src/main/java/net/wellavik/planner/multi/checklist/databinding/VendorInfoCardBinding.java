/*
 * Wraps the vendor info card layout, whose root MaterialCardView must contain a VendorInfoView.
 * inflate creates the card from its layout and calls bind. bind looks up that single child and
 * either returns the binding or throws a NullPointerException naming the missing id.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.checklist.ChecklistLayouts;
import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.multi.checklist.presentation.views.VendorInfoView;

public final class VendorInfoCardBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final VendorInfoView vendorInfo;

  public VendorInfoCardBinding(@NonNull MaterialCardView rootView,
      @NonNull VendorInfoView vendorInfo) {
    this.rootView = rootView;
    this.vendorInfo = vendorInfo;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters while inflate
    // returns the card itself; the card is added to the parent only when attachToParent is true.
    View root = inflater.inflate(ChecklistLayouts.vendorInfoCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorInfoCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view when it is missing.
    int id;
    missingId: {
      id = ViewIds.vendorInfo;
      VendorInfoView vendorInfo = rootView.findViewById(id);
      if (vendorInfo == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a MaterialCardView, even when the
      // child was found.
      return new VendorInfoCardBinding((MaterialCardView) rootView, vendorInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
