/*
 * Inflates or binds a pending-form row on a ConstraintLayout with an avatar, an icon, a name
 * TextView and a detail TextView. inflate creates the layout detached, optionally adds it to the
 * parent, then defers to bind. bind finds the four children in order and either builds the holder
 * or throws a NullPointerException naming the first missing id.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderPendingFormItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvGuestName;

  @NonNull
  public final TextView tvGuestEmail;

  public ViewHolderPendingFormItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView icon, @NonNull TextView tvGuestName, @NonNull TextView tvGuestEmail) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.tvGuestName = tvGuestName;
    this.tvGuestEmail = tvGuestEmail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPendingFormItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens below,
    // and parent must not be null when attachToParent is true.
    View root = inflater.inflate(net.wellavik.planner.multi.guestlist.LayoutRes.guestCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPendingFormItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is updated before each lookup, so after a break it names the missing child. For example,
    // with the avatar and icon present but no name text, the message is built from nameText.
    missingId: {
      id = GuestListIds.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = GuestListIds.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = GuestListIds.nameText;
      TextView tvGuestName = rootView.findViewById(id);
      if (tvGuestName == null) {
        break missingId;
      }

      id = GuestListIds.detailText;
      TextView tvGuestEmail = rootView.findViewById(id);
      if (tvGuestEmail == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a wrong root type surfaces as ClassCastException, not
      // as the missing-view message.
      return new ViewHolderPendingFormItemBinding((ConstraintLayout) rootView, avatar, icon, tvGuestName,
          tvGuestEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
