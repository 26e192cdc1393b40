/*
 * Binds the horizontal key/value row. inflate builds view_key_value_horizontal, and bind finds the
 * key text, value text and arrow image by id and keeps them with the ConstraintLayout root that
 * getRoot returns.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.ui.R;

/**
 * Holds the key, value and arrow of view_key_value_horizontal.
 */
public final class ViewKeyValueHorizontalBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final ImageView ivArrow;

  public ViewKeyValueHorizontalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvKey,
      @NonNull TextView tvValue, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
    this.ivArrow = ivArrow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyValueHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The row is not attached at inflation, so bind gets the row itself as root.
    View root = inflater.inflate(R.layout.view_key_value_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyValueHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left with break at the first view not found. id then names that view,
    // e.g. R.id.iv_arrow when only the arrow is absent, and the code after the block turns it into
    // a NullPointerException.
    missingId: {
      id = R.id.tv_key;
      TextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead.
      return new ViewKeyValueHorizontalBinding((ConstraintLayout) rootView, tvKey, tvValue, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
