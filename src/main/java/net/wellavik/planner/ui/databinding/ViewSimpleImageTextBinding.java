/*
 * Binds a card-style item whose LinearLayout root holds a card, an icon, an action image, an
 * action container and a title. inflate builds the layout unattached, adds it to the parent only
 * when asked, and binds the new root. bind finds each child by ID in a fixed order, casts it, and
 * throws naming the first ID absent.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.R;

public final class ViewSimpleImageTextBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView ivImageTextIcon;

  @NonNull
  public final ImageView ivImageTextAction;

  @NonNull
  public final RelativeLayout rlImageTextAction;

  @NonNull
  public final TextView tvImageTextTitle;

  public ViewSimpleImageTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageView ivImageTextIcon, @NonNull ImageView ivImageTextAction,
      @NonNull RelativeLayout rlImageTextAction, @NonNull TextView tvImageTextTitle) {
    this.cardView = cardView;
    this.ivImageTextIcon = ivImageTextIcon;
    this.ivImageTextAction = ivImageTextAction;
    this.rlImageTextAction = rlImageTextAction;
    this.tvImageTextTitle = tvImageTextTitle;
  }

  @NonNull
  public static ViewSimpleImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item's own root, so bind searches only within this item.
    // Attached inflation would return the parent, and lookups could then reach the parent's other
    // children.
    View root = inflater.inflate(R.layout.view_simple_image_text, parent, false);
    if (attachToParent) {
      // With attachToParent true, addView places the item as the parent's last child. With false,
      // adding it is left to the caller.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleImageTextBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.grid_card;
      MaterialCardView cardView = (MaterialCardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.grid_image;
      ImageView ivImageTextIcon = (ImageView) rootView.findViewById(id);
      if (ivImageTextIcon == null) {
        break missingId;
      }

      id = R.id.grid_badge;
      // Field names differ from the IDs: grid_badge becomes ivImageTextAction, and grid_info
      // becomes rlImageTextAction.
      ImageView ivImageTextAction = (ImageView) rootView.findViewById(id);
      if (ivImageTextAction == null) {
        break missingId;
      }

      id = R.id.grid_info;
      RelativeLayout rlImageTextAction = (RelativeLayout) rootView.findViewById(id);
      if (rlImageTextAction == null) {
        break missingId;
      }

      id = R.id.grid_text;
      TextView tvImageTextTitle = (TextView) rootView.findViewById(id);
      if (tvImageTextTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root type throws ClassCastException here, after
      // all five children were found.
      return new ViewSimpleImageTextBinding((LinearLayout) rootView, cardView, ivImageTextIcon, ivImageTextAction, rlImageTextAction,
          tvImageTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
