/*
 * Wraps an inflated footer layout, checking that its title, subtitle, separator and footer
 * children exist, and exposes the title view plus a nested two-text binding built over the footer
 * child. Callers hand the already-inflated root to bind, which either returns a populated instance
 * or throws an error naming the first absent child.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class GuestListFooterBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final GuestListTwoTextBinding footer;

  public GuestListFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull View lineSeparator,
      @NonNull GuestListTwoTextBinding footer) {
    this.titleView = titleView;
    this.footer = footer;
  }

  @NonNull
  public static GuestListFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = GuestListIds.headerTitle;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = GuestListIds.headerSubtitle;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = GuestListIds.lineSeparator;
      View lineSeparator = rootView.findViewById(id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = GuestListIds.footer;
      View footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }
      // The nested binding is created only after the footer view passed its null check, so it is
      // never handed null.
      GuestListTwoTextBinding footerBinding = GuestListTwoTextBinding.bind(footer);

      // The root is cast to LinearLayout; a root of any other type fails here with a
      // ClassCastException rather than the missing-view error.
      return new GuestListFooterBinding((LinearLayout) rootView, titleView, subtitleView,
          lineSeparator, footerBinding);
    }
    // id still holds the ID of the lookup that returned null, so the message names the first
    // missing child, and no child after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
