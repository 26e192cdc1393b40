/*
 * Binds a rating layout whose ConstraintLayout root holds an image, a card, a rating bar and three
 * text views. inflate builds the layout detached, adds it to the parent if asked, and passes the
 * new root to bind. bind resolves the six children in order and fails on the first absent ID.
 */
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

public final class FlexibleRatingBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final FlexibleRatingBar ratingBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView count;

  public FlexibleRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull MaterialCardView root, @NonNull FlexibleRatingBar ratingBar,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView count) {
    this.image = image;
    this.ratingBar = ratingBar;
    this.title = title;
    this.subtitle = subtitle;
    this.count = count;
  }

  @NonNull
  public static FlexibleRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind must search
    // from, while the parent still supplies that root's layout parameters. Attaching is done
    // separately by addView, only on request.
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
      id = R.id.avatar_image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.avatar_card;
      // This local named root is the card found by ID, a different view from rootView, the
      // ConstraintLayout at the top of the tree.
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
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.review_date;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView count = (TextView) rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout. With another root type this throws
      // ClassCastException even after all six lookups succeeded.
      return new FlexibleRatingBinding((ConstraintLayout) rootView, image, root, ratingBar,
          title, subtitle, count);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
