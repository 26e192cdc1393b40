/*
 * Binds a loading state layout whose only required child is a GIF view under a RelativeLayout
 * root. inflate builds it unattached, adds it to the parent if asked, and binds it; bind checks
 * for the GIF view before casting the root.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import net.wellavik.planner.ui.R;

import pl.droidsonroids.gif.GifImageView;

public final class StateLoadingCorporateBinding {
  @NonNull
  public final GifImageView gifView;

  public StateLoadingCorporateBinding(@NonNull RelativeLayout rootView, @NonNull GifImageView gifView,
      @NonNull RelativeLayout root) {
    this.gifView = gifView;
  }

  @NonNull
  public static StateLoadingCorporateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.state_loading_corporate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLoadingCorporateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left when the GIF view is absent, so the exception below names that
    // single ID.
    missingId: {
      id = R.id.gif_image;
      GifImageView gifView = (GifImageView) rootView.findViewById(id);
      if (gifView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Other root types throw ClassCastException here, after
      // the GIF view was found.
      RelativeLayout root = (RelativeLayout) rootView;

      return new StateLoadingCorporateBinding((RelativeLayout) rootView, gifView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
