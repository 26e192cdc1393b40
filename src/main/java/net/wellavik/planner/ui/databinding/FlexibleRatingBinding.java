package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.R;
import net.wellavik.planner.ui.views.flexibleratingbar.FlexibleRatingBar;

/**
 * Binds flexible_rating; the root ConstraintLayout and the avatar_card are required but not
 * stored.
 */
public final class FlexibleRatingBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FlexibleRatingBar ratingBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView priceView;

  public FlexibleRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull MaterialCardView root, @NonNull FlexibleRatingBar ratingBar,
      @NonNull TextView titleView, @NonNull TextView dateView, @NonNull TextView priceView) {
    this.imageView = imageView;
    this.ratingBar = ratingBar;
    this.titleView = titleView;
    this.dateView = dateView;
    this.priceView = priceView;
  }

  @NonNull
  public static FlexibleRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flexible_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexibleRatingBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      // Reuses avatar_image from the avatar layout, here cast only to ImageView.
      id = R.id.avatar_image;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // avatar_card must exist as a MaterialCardView, or bind throws, although it is not kept.
      id = R.id.avatar_card;
      MaterialCardView root = (MaterialCardView) rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.flexible_rating_bar;
      FlexibleRatingBar ratingBar = (FlexibleRatingBar) rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.review_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.review_date;
      TextView dateView = (TextView) rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      // priceView is read from review_text, so the field name does not match its id.
      id = R.id.review_text;
      TextView priceView = (TextView) rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      return new FlexibleRatingBinding((ConstraintLayout) rootView, imageView, root, ratingBar,
          titleView, dateView, priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
