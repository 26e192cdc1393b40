package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.ui.R;

/**
 * Holds the views of list_header. Every field is set once in bind and is never null after a
 * successful bind.
 */
public final class ListHeaderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView footerView;

  public ListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleView,
      @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.footerView = footerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout params come from parent but the caller decides
    // attachment; attaching here as well would add the view twice.
    View root = inflater.inflate(R.layout.list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root rather than parent keeps lookups inside this layout only.
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.header_button;
      MaterialButton button = (MaterialButton) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header_list;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView subtitleView = (TextView) rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.header_footer;
      TextView footerView = (TextView) rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      return new ListHeaderBinding((ConstraintLayout) rootView, button, recyclerView, subtitleView,
          imageView, titleView, footerView);
    }
    // id still holds the last id tried, so the message names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
