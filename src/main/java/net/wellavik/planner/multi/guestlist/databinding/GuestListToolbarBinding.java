/*
 * Binds a toolbar layout rooted at a FrameLayout. bind looks up seven views in a fixed order and
 * throws an error naming the first one that is absent. When all are present, it passes them to the
 * constructor, which stores two of them: the material button as action and the view found under
 * headerTitle as tvBottomSheetCancel.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class GuestListToolbarBinding {
  @NonNull
  public final MaterialButton action;

  /**
   * Holds the view that bind finds under GuestListIds.headerTitle, passed in through the
   * subtitleView parameter.
   */
  @NonNull
  public final TextView tvBottomSheetCancel;

  /**
   * Parameter names differ from the fields they fill: toolbar becomes action, and subtitleView
   * becomes tvBottomSheetCancel.
   */
  public GuestListToolbarBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton toolbar,
      @NonNull ImageView toolbarImage, @NonNull TextView toolbarTitle, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView headerSubtitle,
      @NonNull View lineSeparator) {
    this.action = toolbar;
    this.tvBottomSheetCancel = subtitleView;
  }

  @NonNull
  public static GuestListToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = GuestListIds.toolbarButton;
      MaterialButton toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = GuestListIds.toolbarImage;
      ImageView toolbarImage = rootView.findViewById(id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = GuestListIds.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = GuestListIds.labelText;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = GuestListIds.headerTitle;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = GuestListIds.headerSubtitle;
      TextView headerSubtitle = rootView.findViewById(id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = GuestListIds.lineSeparator;
      View lineSeparator = rootView.findViewById(id);
      if (lineSeparator == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with a
      // ClassCastException after all seven lookups succeed.
      return new GuestListToolbarBinding((FrameLayout) rootView, toolbar, toolbarImage,
          toolbarTitle, titleView, subtitleView, headerSubtitle, lineSeparator);
    }
    // For example, a layout lacking the labelText view passes the three toolbar lookups and then
    // stops, so id equals GuestListIds.labelText and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
