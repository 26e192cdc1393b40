package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.check.CheckView;

/**
 * Holds a check row with its divider, CheckView, title and subtitle.
 */
public final class GuestCheckBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * The subtitleText parameter is stored as subtitleView.
   */
  public GuestCheckBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CheckView checkView, @NonNull TextView titleView, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.checkView = checkView;
    this.titleView = titleView;
    this.subtitleView = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestCheckBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done below when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(net.wellavik.planner.multi.guestlist.LayoutRes.guestCheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestCheckBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = GuestListIds.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = GuestListIds.checkView;
      CheckView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = GuestListIds.checkTitle;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = GuestListIds.checkSubtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new GuestCheckBinding((ConstraintLayout) rootView, divider, checkView, titleView,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
