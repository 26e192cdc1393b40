/*
 * Gives typed access to the views of the checklist card item layout, either by inflating that
 * layout or by wrapping a view already inflated from it. inflate creates the view tree and hands
 * its root to bind. bind looks up each required child by id in a fixed order, stops at the first
 * one absent, and builds the binding only from a complete set. The instance keeps the root card
 * and three child views as final fields.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import net.wellavik.planner.multi.checklist.ChecklistLayouts;
import net.wellavik.planner.multi.checklist.ViewIds;

public final class ChecklistCardItemBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivArticleImage;

  @NonNull
  public final TextView tvArticleTitle;

  /**
   * Holds the view found under the card subtitle id; tvArticleTitle and ivArticleImage likewise
   * come from the card title and card photo ids.
   */
  @NonNull
  public final TextView tvArticleCaption;

  public ChecklistCardItemBinding(@NonNull CardView rootView, @NonNull ImageView photoImage,
      @NonNull FrameLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.ivArticleImage = photoImage;
    this.tvArticleTitle = titleText;
    this.tvArticleCaption = subtitleText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than the parent,
    // while the parent still supplies layout parameters; the root is then added by hand only when
    // asked.
    View root = inflater.inflate(ChecklistLayouts.checklistCardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.cardPhotoImage;
      ImageView photoImage = rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      id = ViewIds.cardContentLayout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.cardTitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.cardSubtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ChecklistCardItemBinding((CardView) rootView, photoImage, contentLayout, titleText,
          subtitleText);
    }
    // Reached only through a break, so id holds the first missing view's id, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
