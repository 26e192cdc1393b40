/*
 * Binds a summary card whose root is a MaterialCardView holding an icon, a title and a detail
 * text. bind is the only entry point. It resolves the three ids in order and throws on the first
 * missing one, and it casts the root only after all three succeed.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.checklist.ViewIds;

public final class ChecklistSummaryCardBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  public ChecklistSummaryCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView detailText) {
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.detailText = detailText;
  }

  @NonNull
  public static ChecklistSummaryCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.summaryIconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.summaryTitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // findViewById searches only below the given root, so sharing the detail text id with the
      // item row binding causes no clash between the two layouts.
      id = ViewIds.detailText;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed in is not a MaterialCardView.
      return new ChecklistSummaryCardBinding((MaterialCardView) rootView, iconImage, titleText,
          detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
