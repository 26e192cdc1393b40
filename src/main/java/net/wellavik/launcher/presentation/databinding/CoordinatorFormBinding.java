/*
 * Wraps an inflated coordinator form layout and holds its title, three form inputs, loading view
 * and submit button as final fields. Callers either use inflate, which inflates the layout and
 * then delegates to bind, or call bind directly on a root that is already inflated. bind looks up
 * each child by id and, at the first one it cannot find, fails with that id's resource name.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.planner.ui.views.forminput.FormInputView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class CoordinatorFormBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FormInputView firstInput;

  @NonNull
  public final CorporateLoadingView loadingView;

  @NonNull
  public final FormInputView secondInput;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final FormInputView thirdInput;

  /**
   * Stores the given views as they are; the checks for missing views happen in bind, not here.
   */
  public CoordinatorFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView titleText, @NonNull FormInputView firstInput,
      @NonNull CorporateLoadingView loadingView, @NonNull FormInputView secondInput,
      @NonNull MaterialButton submitButton, @NonNull FormInputView thirdInput) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstInput = firstInput;
    this.loadingView = loadingView;
    this.secondInput = secondInput;
    this.submitButton = submitButton;
    this.thirdInput = thirdInput;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the binding is always built on the layout's own root view.
    // When attachToParent is true, the root is added to parent afterwards, which requires parent
    // to be non-null.
    View root = inflater.inflate(LayoutIds.coordinatorForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorFormBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and breaks out of the labelled
    // block, id still holds the id of the missing view.
    int id;
    missingId: {
      id = ViewIds.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.firstInput;
      FormInputView firstInput = rootView.findViewById(id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      CorporateLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.secondInput;
      FormInputView secondInput = rootView.findViewById(id);
      if (secondInput == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      MaterialButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.thirdInput;
      FormInputView thirdInput = rootView.findViewById(id);
      if (thirdInput == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView must itself be a CoordinatorLayout
      // or the cast throws ClassCastException.
      return new CoordinatorFormBinding((CoordinatorLayout) rootView, titleText, firstInput,
          loadingView, secondInput, submitButton, thirdInput);
    }
    // Turns the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
