/*
 * Binds a checklist item row: a LinearLayout root with a check view, a content layout, an included
 * row bound through CheckRowBinding, an icon and four texts. There is no inflate here, so the
 * caller must already hold a view from the matching layout and pass it to bind. bind checks nine
 * child ids in order and throws, naming the first one missing. Several fields hold views found
 * under ids with different names, so a field's name alone does not tell which id its view came
 * from.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.ui.databinding.CheckRowBinding;
import net.wellavik.planner.ui.views.check.CheckView;

public final class ChecklistItemBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckView checkBox;

  @NonNull
  public final ConstraintLayout itemChecklistChildTask;

  /**
   * A nested binding built by CheckRowBinding.bind from the view found under the included info id.
   */
  @NonNull
  public final CheckRowBinding includedInfo;

  @NonNull
  public final ImageView ivRibbon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTag;

  /**
   * Holds the view found under the status text id; tvTag and tvDate likewise come from the item
   * subtitle and detail text ids.
   */
  @NonNull
  public final TextView tvPostponement;

  @NonNull
  public final TextView tvDate;

  public ChecklistItemBinding2(@NonNull LinearLayout rootView, @NonNull CheckView checkBox,
      @NonNull ConstraintLayout contentLayout, @NonNull CheckRowBinding includedInfo,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView statusText, @NonNull TextView countText, @NonNull View trailingSpace) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    // Holds the view found under the content layout id.
    this.itemChecklistChildTask = contentLayout;
    this.includedInfo = includedInfo;
    this.ivRibbon = iconImage;
    this.tvTitle = titleText;
    this.tvTag = subtitleText;
    this.tvPostponement = statusText;
    this.tvDate = countText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.checkBox;
      CheckView checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.includedInfo;
      View includedInfo = rootView.findViewById(id);
      if (includedInfo == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, before the icon and text
      // lookups, so anything it throws surfaces ahead of a missing-view error for those later ids.
      CheckRowBinding includedInfoBinding = CheckRowBinding.bind(includedInfo);

      id = ViewIds.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.itemTitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.detailText;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.trailingSpace;
      View trailingSpace = rootView.findViewById(id);
      if (trailingSpace == null) {
        break missingId;
      }

      // The trailing space must be present to reach this line, and it is passed on as a plain
      // View.
      return new ChecklistItemBinding2((LinearLayout) rootView, checkBox, contentLayout,
          includedInfoBinding, iconImage, titleText, subtitleText, statusText, countText,
          trailingSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
