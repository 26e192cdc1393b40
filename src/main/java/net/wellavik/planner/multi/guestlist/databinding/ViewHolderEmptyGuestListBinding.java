/*
 * Binds the empty-guest-list row, a linear layout whose only required child is a button found
 * under GuestListIds.actionButton and exposed as btAddGuests. bind returns a binding when the
 * button exists and otherwise throws a NullPointerException naming the missing ID.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderEmptyGuestListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btAddGuests;

  public ViewHolderEmptyGuestListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btAddGuests) {
    this.rootView = rootView;
    this.btAddGuests = btAddGuests;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderEmptyGuestListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = GuestListIds.actionButton;
      MaterialButton btAddGuests = rootView.findViewById(id);
      if (btAddGuests == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type throws ClassCastException here.
      return new ViewHolderEmptyGuestListBinding((LinearLayout) rootView, btAddGuests);
    }
    // Only reachable through the break, with id still set to actionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
