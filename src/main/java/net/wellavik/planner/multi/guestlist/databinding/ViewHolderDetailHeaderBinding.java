/*
 * Binds the detail header row: a constraint layout with a floating action button, an event icon, a
 * card, two guidelines, three linear layouts and three texts. bind looks up all eleven children in
 * a fixed order inside a labelled block and breaks out at the first missing one to a single throw
 * that names it. The constructor receives every child found. It stores the root, the button, the
 * icon, the card and the three texts in fields.
 */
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

public final class ViewHolderDetailHeaderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabArrow;

  @NonNull
  public final ImageView ivEventIcon;

  @NonNull
  public final MaterialCardView mcvDetailHeaderCard;

  @NonNull
  public final TextView tvGuestCount;

  @NonNull
  public final TextView tvAttendingGuestCount;

  @NonNull
  public final TextView tvDeclinedGuestCount;

  /**
   * Takes the children in the same order bind looks them up and performs no null checks of its
   * own.
   */
  public ViewHolderDetailHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fabArrow,
      @NonNull ImageView ivEventIcon, @NonNull Guideline endGuideline, @NonNull LinearLayout bottomItem,
      @NonNull LinearLayout sectionLabel, @NonNull LinearLayout topItem,
      @NonNull MaterialCardView mcvDetailHeaderCard, @NonNull Guideline startGuideline,
      @NonNull TextView tvGuestCount, @NonNull TextView tvAttendingGuestCount, @NonNull TextView tvDeclinedGuestCount) {
    this.rootView = rootView;
    this.fabArrow = fabArrow;
    this.ivEventIcon = ivEventIcon;
    this.mcvDetailHeaderCard = mcvDetailHeaderCard;
    this.tvGuestCount = tvGuestCount;
    this.tvAttendingGuestCount = tvAttendingGuestCount;
    this.tvDeclinedGuestCount = tvDeclinedGuestCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderDetailHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Control leaves this block either by the return after the last lookup or by a break, and in
    // the break case id still holds the ID that failed.
    missingId: {
      id = GuestListIds.fab;
      FloatingActionButton fabArrow = rootView.findViewById(id);
      if (fabArrow == null) {
        break missingId;
      }

      id = GuestListIds.image;
      ImageView ivEventIcon = rootView.findViewById(id);
      if (ivEventIcon == null) {
        break missingId;
      }

      // Guidelines and the three linear layouts are checked like any other child, so a layout
      // without one of them makes bind throw.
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
      MaterialCardView mcvDetailHeaderCard = rootView.findViewById(id);
      if (mcvDetailHeaderCard == null) {
        break missingId;
      }

      id = GuestListIds.startGuideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      // tvGuestCount is the text under titleText, tvAttendingGuestCount the one under subtitleText
      // and tvDeclinedGuestCount the one under countText.
      id = GuestListIds.titleText;
      TextView tvGuestCount = rootView.findViewById(id);
      if (tvGuestCount == null) {
        break missingId;
      }

      id = GuestListIds.subtitleText;
      TextView tvAttendingGuestCount = rootView.findViewById(id);
      if (tvAttendingGuestCount == null) {
        break missingId;
      }

      id = GuestListIds.countText;
      TextView tvDeclinedGuestCount = rootView.findViewById(id);
      if (tvDeclinedGuestCount == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ViewHolderDetailHeaderBinding((ConstraintLayout) rootView, fabArrow, ivEventIcon, endGuideline,
          bottomItem, sectionLabel, topItem, mcvDetailHeaderCard, startGuideline, tvGuestCount, tvAttendingGuestCount,
          tvDeclinedGuestCount);
    }
    // Only reachable by break; getResourceName turns the failing ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
