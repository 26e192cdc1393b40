package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import net.wellavik.planner.multi.onboarding.R;

/**
 * Binds the onboarding_item layout, whose root must be a RelativeLayout, to an icon, a title, a
 * details container and a message view. inflate creates a new root, using the parent only to size
 * it, and adds it to the parent only when attachToParent is true. bind looks up the four IDs in
 * order and throws a NullPointerException naming the first one it does not find.
 */
public final class OnboardingItemBinding {
  public final RelativeLayout rootView;

  public final ImageView iconImage;

  /**
   * An AppCompatTextView found under R.id.title_text; a plain TextView at that ID would fail the
   * cast.
   */
  public final AppCompatTextView title;

  /**
   * Holds the LinearLayout found under R.id.details_layout.
   */
  public final LinearLayout text;

  /**
   * Holds the TextView found under R.id.sign_in_text.
   */
  public final TextView message;

  public OnboardingItemBinding(RelativeLayout rootView, ImageView iconImage,
      AppCompatTextView titleText, LinearLayout detailsLayout,
      TextView descriptionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.title = titleText;
    this.text = detailsLayout;
    this.message = descriptionText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OnboardingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because the root is added to it by an
    // explicit addView.
    View root = inflater.inflate(R.layout.onboarding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingItemBinding bind(View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that came back null.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = (LinearLayout) rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_text;
      TextView descriptionText = (TextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root of another type throws
      // ClassCastException.
      return new OnboardingItemBinding((RelativeLayout) rootView, iconImage, titleText,
          detailsLayout, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
