/*
 * Binds a ConstraintLayout row that must contain a divider view and a title TextView. bind checks
 * both in order inside a labelled block: any miss breaks out to a shared throw. On success it
 * returns the holder, which keeps the divider and the root as fields.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderGuestListAddGuestBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View topDivider;

  public ViewHolderGuestListAddGuestBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
      @NonNull TextView keyValueTeam1Body1) {
    this.rootView = rootView;
    this.topDivider = topDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderGuestListAddGuestBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    // id tracks the lookup in progress, so after a break it names the missing child. With the
    // divider present but no title, for example, the message reports headerTitle.
    missingId: {
      id = GuestListIds.headerDivider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = GuestListIds.headerTitle;
      TextView keyValueTeam1Body1 = (TextView) rootView.findViewById(id);
      if (keyValueTeam1Body1 == null) {
        break missingId;
      }

      return new ViewHolderGuestListAddGuestBinding((ConstraintLayout) rootView, topDivider,
          keyValueTeam1Body1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
