/*
 * Binds a one-action settings row: a linear layout whose TextView under GuestListIds.emptyText is
 * exposed as tvAction. bind either returns the binding or throws a NullPointerException naming the
 * missing ID.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderEventFormSettingButtonBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAction;

  public ViewHolderEventFormSettingButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.tvAction = tvAction;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderEventFormSettingButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = GuestListIds.emptyText;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException even though the
      // text was found.
      return new ViewHolderEventFormSettingButtonBinding((LinearLayout) rootView, tvAction);
    }
    // Only reachable through the break, so id is still emptyText when its name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
