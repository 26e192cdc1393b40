/*
 * Binds a ConstraintLayout row holding an avatar image and two TextViews, keeping the two text
 * views as tvNum and tvMessage. bind checks the avatar, row title and row subtitle ids in that
 * order. It breaks to a shared throw on the first missing one and otherwise builds the holder.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderPendingGuestsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvMessage;

  /**
   * tvMessage is set from subtitleText, which bind fills with the view found under rowSubtitle.
   */
  public ViewHolderPendingGuestsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView tvNum, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvMessage = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPendingGuestsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = GuestListIds.avatarImage;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // tvNum is the view found under rowTitle. If it is missing while the avatar exists, the
      // error names rowTitle.
      id = GuestListIds.rowTitle;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = GuestListIds.rowSubtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // root and the first constructor argument are the same cast of rootView, so both refer to
      // one object.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ViewHolderPendingGuestsBinding((ConstraintLayout) rootView, avatarImage, tvNum,
          subtitleText, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
