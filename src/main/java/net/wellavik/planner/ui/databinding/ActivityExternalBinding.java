/*
 * Gives typed access to the views of the activity_external layout, so callers never look them up
 * by id themselves. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id and returns a filled binding, or throws an exception that names
 * the first id it could not find. The layout root must be a LinearLayout, and every field is final
 * and set once by the constructor.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.ui.R;
import net.wellavik.planner.ui.views.actionbar.CenteredToolbar;
import net.wellavik.planner.ui.views.webview.NestedScrollWebView;

public final class ActivityExternalBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView forward;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final CenteredToolbar toolbar;

  @NonNull
  public final NestedScrollWebView webView;

  public ActivityExternalBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView forward,
      @NonNull ProgressBar progress, @NonNull ImageView refresh,
      @NonNull LinearLayout root, @NonNull CenteredToolbar toolbar,
      @NonNull NestedScrollWebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.forward = forward;
    this.progress = progress;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the three-argument overload never reaches parent.addView
    // and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params for the root
    // from that parent. Attaching by hand below keeps the returned view the layout root; inflating
    // with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_external, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternalBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The lookups run in a fixed order, so if several views are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.toolbar_header_icon;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.toolbar_content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_logo_image;
      ImageView forward = rootView.findViewById(id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.toolbar_progress_bar;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar_action_icon;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.toolbar;
      CenteredToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_web_view;
      NestedScrollWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout, even when
      // every child was found.
      return new ActivityExternalBinding((LinearLayout) rootView, back, contentLayout, forward,
          progress, refresh, root, toolbar, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
