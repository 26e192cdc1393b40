/*
 * Inflates or binds an RSVP guest row on a ConstraintLayout with a separator view, a check view, a
 * name TextView and a subtitle TextView. inflate builds the layout detached and optionally adds it
 * to the parent before calling bind. bind finds the four children in order and either builds the
 * holder or throws a NullPointerException built from the first missing id.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.check.CheckView;

public final class ViewHolderRsvpGuestBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final CheckView ivCheck;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView titleView;

  /**
   * titleView receives the subtitleText argument, which bind fills with the view under
   * checkSubtitle. tvName holds the checkTitle view.
   */
  public ViewHolderRsvpGuestBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSeparator,
      @NonNull CheckView ivCheck, @NonNull TextView tvName, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
    this.titleView = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderRsvpGuestBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent provide layout params. When attachToParent is true,
    // parent must not be null for the addView below.
    View root = inflater.inflate(net.wellavik.planner.multi.guestlist.LayoutRes.guestCheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderRsvpGuestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The order divider, check view, title, subtitle decides which id is reported when more than
    // one child is absent. For example, with no divider and no title, the message names divider.
    missingId: {
      id = GuestListIds.divider;
      View bottomSeparator = rootView.findViewById(id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = GuestListIds.checkView;
      CheckView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = GuestListIds.checkTitle;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = GuestListIds.checkSubtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ViewHolderRsvpGuestBinding((ConstraintLayout) rootView, bottomSeparator, ivCheck, tvName,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
