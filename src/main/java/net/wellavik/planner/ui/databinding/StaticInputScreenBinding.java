package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.wellavik.planner.ui.R;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.staticinputview.StaticInputView;

/**
 * Holds the static_input_screen views; the separator must exist for bind to succeed but is not
 * stored.
 */
public final class StaticInputScreenBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConnectionErrorView errorView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CorporateLoadingView loadingView;

  @NonNull
  public final StaticInputView inputView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView actionText;

  public StaticInputScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ConnectionErrorView errorView, @NonNull LinearLayout container,
      @NonNull CorporateLoadingView loadingView, @NonNull StaticInputView inputView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView captionText,
      @NonNull TextView hintText, @NonNull TextView actionText, @NonNull View separator) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.container = container;
    this.loadingView = loadingView;
    this.inputView = inputView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.hintText = hintText;
    this.actionText = actionText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticInputScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation, so attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.static_input_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticInputScreenBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Ten lookups in order; the first one that comes back null ends the block and is named in the
    // error.
    missingId: {
      id = R.id.static_input_error_view;
      ConnectionErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.static_input_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.static_input_loading_view;
      CorporateLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.static_input_view;
      StaticInputView inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.static_input_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.static_input_subtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.static_input_caption;
      TextView captionText = rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.static_input_hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.static_input_action;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // The separator is looked up as a plain View, so any view type with this id passes.
      id = R.id.static_input_separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new StaticInputScreenBinding((RelativeLayout) rootView, errorView, container,
          loadingView, inputView, titleText, subtitleText, captionText, hintText, actionText,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
