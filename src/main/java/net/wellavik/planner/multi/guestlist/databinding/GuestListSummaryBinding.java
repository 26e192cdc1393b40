package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;

import net.wellavik.planner.multi.guestlist.GuestListIds;

/**
 * Binds a ConstraintLayout with two icons and an emoji-capable label, all required.
 */
public final class GuestListSummaryBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final EmojiAppCompatTextView label;

  public GuestListSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull EmojiAppCompatTextView label) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestListSummaryBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = GuestListIds.firstIcon;
      ImageView firstIcon = (ImageView) rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = GuestListIds.secondIcon;
      ImageView secondIcon = (ImageView) rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = GuestListIds.label;
      // The label must be an EmojiAppCompatTextView, or the cast throws ClassCastException instead
      // of the missing-view error.
      EmojiAppCompatTextView label = (EmojiAppCompatTextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed.
      return new GuestListSummaryBinding((ConstraintLayout) rootView, firstIcon, secondIcon,
          label);
    }
    // Resolves the missing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
