/*
 * Binds the static_input_screen layout: a RelativeLayout root holding error and loading views, a
 * container, a StaticInputView, five TextViews and a separator. inflate builds the tree with the
 * parent used for layout params only, attaches it on request, and passes the root to bind. bind
 * resolves ten child ids one after another; the first that returns null ends the block, and the
 * remaining ids are never checked. That id's resource name is then thrown in a
 * NullPointerException. A binding is only constructed when all ten lookups succeed, so callers can
 * use every field without null checks.
 */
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

public final class StaticInputScreenBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConnectionErrorView errorView;

  @NonNull
  public final LinearLayout llRemoveAction;

  @NonNull
  public final CorporateLoadingView loadingView;

  @NonNull
  public final StaticInputView sivEntityNameInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvBottomSheetTitle;

  @NonNull
  public final TextView tvRemoveActionTitle;

  @NonNull
  public final TextView tvRemoveActionMessage;

  @NonNull
  public final TextView tvBottomSheetSave;

  public StaticInputScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ConnectionErrorView errorView, @NonNull LinearLayout llRemoveAction,
      @NonNull CorporateLoadingView loadingView, @NonNull StaticInputView sivEntityNameInput,
      @NonNull TextView titleText, @NonNull TextView tvBottomSheetTitle, @NonNull TextView tvRemoveActionTitle,
      @NonNull TextView tvRemoveActionMessage, @NonNull TextView tvBottomSheetSave, @NonNull View separator) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.llRemoveAction = llRemoveAction;
    this.loadingView = loadingView;
    this.sivEntityNameInput = sivEntityNameInput;
    this.titleText = titleText;
    this.tvBottomSheetTitle = tvBottomSheetTitle;
    this.tvRemoveActionTitle = tvRemoveActionTitle;
    this.tvRemoveActionMessage = tvRemoveActionMessage;
    this.tvBottomSheetSave = tvBottomSheetSave;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticInputScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the layout root as the returned view so bind receives it. The optional
    // addView below needs a non-null parent.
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
    // The lookup order is error view, container, loading view, input, title, subtitle, caption,
    // hint, action, separator. With both the hint and the separator missing, the message names
    // static_input_hint.
    missingId: {
      id = R.id.static_input_error_view;
      ConnectionErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.static_input_container;
      LinearLayout llRemoveAction = rootView.findViewById(id);
      if (llRemoveAction == null) {
        break missingId;
      }

      id = R.id.static_input_loading_view;
      CorporateLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.static_input_view;
      StaticInputView sivEntityNameInput = rootView.findViewById(id);
      if (sivEntityNameInput == null) {
        break missingId;
      }

      id = R.id.static_input_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.static_input_subtitle;
      TextView tvBottomSheetTitle = rootView.findViewById(id);
      if (tvBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.static_input_caption;
      TextView tvRemoveActionTitle = rootView.findViewById(id);
      if (tvRemoveActionTitle == null) {
        break missingId;
      }

      id = R.id.static_input_hint;
      TextView tvRemoveActionMessage = rootView.findViewById(id);
      if (tvRemoveActionMessage == null) {
        break missingId;
      }

      id = R.id.static_input_action;
      TextView tvBottomSheetSave = rootView.findViewById(id);
      if (tvBottomSheetSave == null) {
        break missingId;
      }

      // The separator is required as well: a layout without static_input_separator fails here even
      // if all nine earlier views exist.
      id = R.id.static_input_separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a RelativeLayout.
      return new StaticInputScreenBinding((RelativeLayout) rootView, errorView, llRemoveAction,
          loadingView, sivEntityNameInput, titleText, tvBottomSheetTitle, tvRemoveActionTitle, tvRemoveActionMessage, tvBottomSheetSave,
          separator);
    }
    // getResourceName maps the failing id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
