/*
 * Binds an error state layout with a button, an image, a title and a message under a
 * RelativeLayout root. bind looks up eight views in order. Besides the four kept as fields, a
 * content layout, a container, a second image and a divider must also be present, or bind throws
 * naming the first one missing. inflate builds the layout unattached, adds it to the parent if
 * asked, and binds the new root.
 */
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

public final class StateErrorBinding {
  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  public StateErrorBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnRetry,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout root,
      @NonNull ImageView ivHeart, @NonNull ImageView divider, @NonNull View dividerView,
      @NonNull TextView tvTitle, @NonNull TextView tvMessage) {
    this.btnRetry = btnRetry;
    this.ivHeart = ivHeart;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static StateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateErrorBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.card_button;
      AppCompatButton btnRetry = (AppCompatButton) rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.card_content;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.card_container;
      // The container found here is a descendant RelativeLayout, separate from the root
      // RelativeLayout cast when the binding is built.
      RelativeLayout root = (RelativeLayout) rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView ivHeart = (ImageView) rootView.findViewById(id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.side_image;
      ImageView divider = (ImageView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.card_divider;
      // Any view class is accepted for the divider, so only its presence is checked.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Example: if card_title is absent, the lookups stop there, info_text is never searched, and
      // the message names card_title. If every lookup succeeds, a root of another type still
      // throws ClassCastException here.
      return new StateErrorBinding((RelativeLayout) rootView, btnRetry, contentLayout, root,
          ivHeart, divider, dividerView, tvTitle, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
