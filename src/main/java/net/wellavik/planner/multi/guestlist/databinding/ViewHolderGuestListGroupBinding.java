/*
 * Binds a ConstraintLayout row that holds two ImageViews and an emoji-aware label, exposing each
 * as a final field. bind looks up the children in a fixed order, first icon, then second icon,
 * then label, inside a labelled block. The first null breaks out to a single throw whose message
 * is built from the id in use at that moment, and the holder is created only when all three are
 * found.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderGuestListGroupBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView ivSectionPencil;

  @NonNull
  public final EmojiAppCompatTextView label;

  public ViewHolderGuestListGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstIcon, @NonNull ImageView ivSectionPencil,
      @NonNull EmojiAppCompatTextView label) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.ivSectionPencil = ivSectionPencil;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderGuestListGroupBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    // The lookups stop at the first miss. A layout lacking both icons therefore reports firstIcon,
    // and the second icon is reported only on a later bind, once the first exists.
    missingId: {
      id = GuestListIds.firstIcon;
      ImageView firstIcon = (ImageView) rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = GuestListIds.secondIcon;
      ImageView ivSectionPencil = (ImageView) rootView.findViewById(id);
      if (ivSectionPencil == null) {
        break missingId;
      }

      id = GuestListIds.label;
      EmojiAppCompatTextView label = (EmojiAppCompatTextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all children are found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ViewHolderGuestListGroupBinding((ConstraintLayout) rootView, firstIcon, ivSectionPencil,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
