/*
 * Binds the generic banner card layout. inflate builds the layout, bind looks up its five child
 * views by id, and the constructor keeps them in public fields. The card itself is exposed as
 * mcvBannerGeneric and is taken from the root view rather than looked up. If a child is absent,
 * bind ends with a NullPointerException that names that view's resource.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.R;

public final class ViewBannerGenericBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivDescriptionImage;

  @NonNull
  public final MaterialCardView mcvBannerGeneric;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvBannerGenericSubmit;

  /**
   * Parameters come in the order title, submit text, description, which differs from the field
   * order; each is stored into the field of the same name.
   */
  public ViewBannerGenericBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivDescriptionImage, @NonNull MaterialCardView mcvBannerGeneric, @NonNull TextView tvTitle,
      @NonNull TextView tvBannerGenericSubmit, @NonNull TextView tvDescription) {
    this.ivImage = ivImage;
    this.ivDescriptionImage = ivDescriptionImage;
    this.mcvBannerGeneric = mcvBannerGeneric;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvBannerGenericSubmit = tvBannerGenericSubmit;
  }

  @NonNull
  public static ViewBannerGenericBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching applies the parent's layout params and
    // returns the card itself, which bind needs as its root; attaching happens separately below.
    View root = inflater.inflate(R.layout.view_banner_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerGenericBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.cover_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.cover_logo;
      ImageView ivDescriptionImage = (ImageView) rootView.findViewById(id);
      if (ivDescriptionImage == null) {
        break missingId;
      }

      // The root is cast here, before cover_title is checked. A root that is not a
      // MaterialCardView therefore fails with ClassCastException even when later views are absent.
      MaterialCardView mcvBannerGeneric = (MaterialCardView) rootView;

      id = R.id.cover_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.cover_price;
      TextView tvBannerGenericSubmit = (TextView) rootView.findViewById(id);
      if (tvBannerGenericSubmit == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ViewBannerGenericBinding((MaterialCardView) rootView, ivImage, ivDescriptionImage, mcvBannerGeneric,
          tvTitle, tvBannerGenericSubmit, tvDescription);
    }
    // id still holds the last id tried, e.g. R.id.cover_price when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
