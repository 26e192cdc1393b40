/*
 * Inflates or binds the button_row layout and exposes its LinearLayout root and the single
 * required MaterialButton. bind throws with the resource name if the button id is absent under the
 * given root.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.ui.R;

public final class ButtonRowBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnRetry,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from that parent. A true
    // attachToParent needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.button_row_button;
      MaterialButton btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException unless the layout root is a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new ButtonRowBinding((LinearLayout) rootView, btnRetry, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
