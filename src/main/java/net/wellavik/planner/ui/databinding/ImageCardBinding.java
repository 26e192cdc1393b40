package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.R;

/**
 * Binds image_card, whose root MaterialCardView doubles as cardView.
 */
public final class ImageCardBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView dateView;

  public ImageCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageView,
      @NonNull ImageView logoView, @NonNull MaterialCardView cardView, @NonNull TextView titleView,
      @NonNull TextView dateView, @NonNull TextView priceView) {
    this.imageView = imageView;
    this.logoView = logoView;
    this.cardView = cardView;
    this.titleView = titleView;
    this.priceView = priceView;
    this.dateView = dateView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.cover_image;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cover_logo;
      ImageView logoView = (ImageView) rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      // cardView is the root itself, cast with no lookup, so it can never be reported as missing.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.cover_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // dateView is read from cover_price, and priceView from info_text; the names do not follow
      // the ids.
      id = R.id.cover_price;
      TextView dateView = (TextView) rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView priceView = (TextView) rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      // rootView fills both the root argument and cardView.
      return new ImageCardBinding((MaterialCardView) rootView, imageView, logoView, cardView,
          titleView, dateView, priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
