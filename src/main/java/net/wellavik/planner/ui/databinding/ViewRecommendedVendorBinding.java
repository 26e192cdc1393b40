/*
 * Binds the recommended vendor card. inflate builds view_recommended_vendor, and bind finds eight
 * children by id in field order and passes them to the constructor. The card root is cast to
 * MaterialCardView only after every child is found. Several ids differ from the field names:
 * tvLocation is looked up under rating_date, tvMatch under rating_price, tvCounter under info_text
 * and vgRating under info_layout.
 */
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

public final class ViewRecommendedVendorBinding {
  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final AppCompatRatingBar rbRating;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final LinearLayout vgRating;

  /**
   * The eight views after the root map one to one onto the fields, in declaration order.
   */
  public ViewRecommendedVendorBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivItem,
      @NonNull ImageView ivFavourite, @NonNull AppCompatRatingBar rbRating,
      @NonNull TextView tvTitle, @NonNull TextView tvLocation, @NonNull TextView tvMatch,
      @NonNull TextView tvCounter, @NonNull LinearLayout vgRating) {
    this.ivItem = ivItem;
    this.ivFavourite = ivFavourite;
    this.rbRating = rbRating;
    this.tvTitle = tvTitle;
    this.tvLocation = tvLocation;
    this.tvMatch = tvMatch;
    this.tvCounter = tvCounter;
    this.vgRating = vgRating;
  }

  @NonNull
  public static ViewRecommendedVendorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The card is inflated without attaching, so the card itself, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.view_recommended_vendor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendedVendorBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the code after it can read the id that failed.
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.rating_image;
      ImageView ivItem = (ImageView) rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.rating_logo;
      ImageView ivFavourite = (ImageView) rootView.findViewById(id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // The rating bar must be an AppCompatRatingBar. Another view type under rating_bar fails
      // this cast with ClassCastException rather than being reported as absent.
      AppCompatRatingBar rbRating = (AppCompatRatingBar) rootView.findViewById(id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rating_date;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.rating_price;
      TextView tvMatch = (TextView) rootView.findViewById(id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView tvCounter = (TextView) rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout vgRating = (LinearLayout) rootView.findViewById(id);
      if (vgRating == null) {
        break missingId;
      }

      return new ViewRecommendedVendorBinding((MaterialCardView) rootView, ivItem, ivFavourite, rbRating,
          tvTitle, tvLocation, tvMatch, tvCounter, vgRating);
    }
    // id holds the last id tried; e.g. with info_layout absent, the message ends in the entry name
    // info_layout after the seven earlier checks passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
