package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import net.wellavik.planner.multi.guestlist.GuestListIds;

/**
 * Holds a label and a toggle on a LinearLayout root. The line separator must be present but is not
 * kept.
 */
public final class GuestSwitchBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final SwitchCompat toggle;

  /**
   * lineSeparator is accepted only for the presence check and is not stored.
   */
  public GuestSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView,
      @NonNull View lineSeparator, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.toggle = toggle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestSwitchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = GuestListIds.labelText;
      TextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = GuestListIds.lineSeparator;
      View lineSeparator = rootView.findViewById(id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = GuestListIds.toggle;
      SwitchCompat toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here rather than at the lookups.
      return new GuestSwitchBinding((LinearLayout) rootView, labelView, lineSeparator, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
