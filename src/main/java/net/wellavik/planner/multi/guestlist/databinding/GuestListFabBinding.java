package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.wellavik.planner.multi.guestlist.GuestListIds;

/**
 * Holds the views of the guest list FAB layout. bind() checks eleven children, but only six of
 * them plus the root are kept as fields.
 */
public final class GuestListFabBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView countView;

  /**
   * The guidelines and the three LinearLayouts are required parameters but are not stored. They
   * exist only so that bind() insists on finding them.
   */
  public GuestListFabBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull ImageView image, @NonNull Guideline endGuideline, @NonNull LinearLayout bottomItem,
      @NonNull LinearLayout sectionLabel, @NonNull LinearLayout topItem,
      @NonNull MaterialCardView card, @NonNull Guideline startGuideline,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView countView) {
    this.rootView = rootView;
    this.fab = fab;
    this.image = image;
    this.card = card;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.countView = countView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestListFabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path. At that
    // point id still holds the ID that was not found.
    missingId: {
      id = GuestListIds.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = GuestListIds.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = GuestListIds.endGuideline;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = GuestListIds.bottomItem;
      LinearLayout bottomItem = rootView.findViewById(id);
      if (bottomItem == null) {
        break missingId;
      }

      id = GuestListIds.sectionLabel;
      LinearLayout sectionLabel = rootView.findViewById(id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = GuestListIds.topItem;
      LinearLayout topItem = rootView.findViewById(id);
      if (topItem == null) {
        break missingId;
      }

      id = GuestListIds.card;
      MaterialCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = GuestListIds.startGuideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = GuestListIds.titleText;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = GuestListIds.subtitleText;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = GuestListIds.countText;
      TextView countView = rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, when the root is not a
      // ConstraintLayout.
      return new GuestListFabBinding((ConstraintLayout) rootView, fab, image, endGuideline,
          bottomItem, sectionLabel, topItem, card, startGuideline, titleView, subtitleView,
          countView);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, so that
    // exception would replace the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
