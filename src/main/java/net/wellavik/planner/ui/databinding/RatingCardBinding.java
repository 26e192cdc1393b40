package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.R;

/**
 * Binds rating_card; the root must be a MaterialCardView, checked only by the cast at the end.
 */
public final class RatingCardBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final LinearLayout infoLayout;

  public RatingCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageView,
      @NonNull ImageView logoView, @NonNull AppCompatRatingBar ratingBar,
      @NonNull TextView titleView, @NonNull TextView dateView, @NonNull TextView priceView,
      @NonNull TextView countView, @NonNull LinearLayout infoLayout) {
    this.imageView = imageView;
    this.logoView = logoView;
    this.ratingBar = ratingBar;
    this.titleView = titleView;
    this.dateView = dateView;
    this.priceView = priceView;
    this.countView = countView;
    this.infoLayout = infoLayout;
  }

  @NonNull
  public static RatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingCardBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.rating_image;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rating_logo;
      ImageView logoView = (ImageView) rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AppCompatRatingBar ratingBar = (AppCompatRatingBar) rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.rating_date;
      TextView dateView = (TextView) rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.rating_price;
      TextView priceView = (TextView) rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      // countView is read from the shared id info_text; ButtonCardBinding and ImageCardBinding
      // look up the same id in their own layouts.
      id = R.id.info_text;
      TextView countView = (TextView) rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }

      // infoLayout must be a LinearLayout; another layout type here throws ClassCastException.
      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      // Lookup order decides which missing id is reported: the first in this sequence wins.
      return new RatingCardBinding((MaterialCardView) rootView, imageView, logoView, ratingBar,
          titleView, dateView, priceView, countView, infoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
