/*
 * Binds a vendor rating layout with a ConstraintLayout root: a logo image, a material card, a
 * rating container, a rating bar and three texts. inflate creates the layout and passes it to
 * bind. bind checks seven ids in order, throws on the first missing one, and only then casts the
 * root. The binding keeps the seven children as final fields.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.checklist.ChecklistLayouts;
import net.wellavik.planner.multi.checklist.ViewIds;

public final class VendorRatingBinding {
  @NonNull
  public final ImageView ivVendorImage;

  @NonNull
  public final LinearLayout llVendorRatingContainer;

  /**
   * Holds the view found under the card view id; ivVendorImage comes from the logo image id.
   */
  @NonNull
  public final MaterialCardView mcvVendorImage;

  @NonNull
  public final AppCompatRatingBar rbRating;

  @NonNull
  public final TextView tvVendorName;

  /**
   * Holds the view found under the date text id; tvReviews likewise holds the one under the
   * comment text id.
   */
  @NonNull
  public final TextView tvVendorLocation;

  @NonNull
  public final TextView tvReviews;

  public VendorRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull LinearLayout ratingContainer, @NonNull MaterialCardView cardView,
      @NonNull AppCompatRatingBar ratingBar, @NonNull TextView nameText,
      @NonNull TextView dateText, @NonNull TextView commentText) {
    this.ivVendorImage = logoImage;
    this.llVendorRatingContainer = ratingContainer;
    this.mcvVendorImage = cardView;
    this.rbRating = ratingBar;
    this.tvVendorName = nameText;
    this.tvVendorLocation = dateText;
    this.tvReviews = commentText;
  }

  @NonNull
  public static VendorRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ChecklistLayouts.vendorRating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.ratingContainer;
      LinearLayout ratingContainer = rootView.findViewById(id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.ratingBar;
      // If the view with this id is not an AppCompatRatingBar, the assignment throws a
      // ClassCastException before the null check is reached.
      AppCompatRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.dateText;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.commentText;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      return new VendorRatingBinding((ConstraintLayout) rootView, logoImage, ratingContainer,
          cardView, ratingBar, nameText, dateText, commentText);
    }
    // For example, if the logo, container, card and rating bar are all found but the name text is
    // not, id holds ViewIds.nameText and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
