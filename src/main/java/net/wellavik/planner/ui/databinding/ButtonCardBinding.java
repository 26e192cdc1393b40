package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.ui.R;

/**
 * Binds button_card; several views are looked up and required but only four are kept.
 */
public final class ButtonCardBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public ButtonCardBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout root,
      @NonNull ImageView imageView, @NonNull ImageView divider, @NonNull View dividerView,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.button = button;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.card_button;
      AppCompatButton button = (AppCompatButton) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // contentLayout, root, divider and dividerView must exist or bind fails, even though they
      // are not stored.
      id = R.id.card_content;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.card_container;
      RelativeLayout root = (RelativeLayout) rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // divider is found by side_image, the same id ImageTextBinding2 uses, and must be an
      // ImageView.
      id = R.id.side_image;
      ImageView divider = (ImageView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.card_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // subtitleView comes from the shared id info_text.
      id = R.id.info_text;
      TextView subtitleView = (TextView) rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; card_container is a separate RelativeLayout inside it.
      return new ButtonCardBinding((RelativeLayout) rootView, button, contentLayout, root,
          imageView, divider, dividerView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
