/*
 * Looks up ten child views of the onboarding_form layout under a root view and keeps nine of them
 * in public fields next to rootView. inflate adds the layout into a parent, which must not be
 * null, and binds that parent, so getRoot returns the parent. bind checks each ID in order and
 * builds the binding only when all are found; otherwise a NullPointerException names the first
 * missing ID. Some field names differ from the IDs they are bound to, so the constructor
 * assignments are the reference for which view each field holds.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import net.wellavik.libraries.lib_design_system.views.gpbutton.GPButton;
import net.wellavik.libraries.lib_design_system.views.gpedittext.GPEditText;
import net.wellavik.planner.multi.onboarding.R;

public final class OnboardingFormBinding {
  public final View rootView;

  /**
   * Holds the MaterialButton found under R.id.submit_button.
   */
  public final MaterialButton loginResetPassword;

  public final GPEditText emailField;

  public final GPButton cancelButton;

  public final GPButton nextButton;

  /**
   * Holds the MaterialButton found under R.id.back_button, not the GPButton in cancelButton.
   */
  public final MaterialButton cancel;

  public final GPEditText passwordField;

  /**
   * Holds the TextView found under R.id.heading_text.
   */
  public final TextView titleText;

  public final GPButton confirmButton;

  /**
   * Holds the TextView found under R.id.message_text.
   */
  public final TextView subtitle;

  public OnboardingFormBinding(View rootView, MaterialButton submitButton,
      GPEditText emailField, GPButton cancelButton, GPButton nextButton,
      MaterialButton backButton, GPEditText passwordField,
      TextView titleText, GPButton confirmButton, TextView messageText,
      TextView abandonText) {
    this.rootView = rootView;
    this.loginResetPassword = submitButton;
    this.emailField = emailField;
    this.cancelButton = cancelButton;
    this.nextButton = nextButton;
    this.cancel = backButton;
    this.passwordField = passwordField;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.subtitle = messageText;
  }

  public View getRoot() {
    return rootView;
  }

  public static OnboardingFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout's views are added to parent and parent itself is bound, so a null parent could be
    // neither inflated into nor searched.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.onboarding_form, parent);
    return bind(parent);
  }

  public static OnboardingFormBinding bind(View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves the failing ID there for
    // the error message after the block.
    missingId: {
      id = R.id.submit_button;
      MaterialButton submitButton = (MaterialButton) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.email_field;
      GPEditText emailField = (GPEditText) rootView.findViewById(id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      GPButton cancelButton = (GPButton) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      GPButton nextButton = (GPButton) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = (MaterialButton) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.password_field;
      GPEditText passwordField = (GPEditText) rootView.findViewById(id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      GPButton confirmButton = (GPButton) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // This lookup still has to succeed for a binding to be returned, although the view is not
      // kept in a field.
      id = R.id.sign_in_text;
      TextView abandonText = (TextView) rootView.findViewById(id);
      if (abandonText == null) {
        break missingId;
      }

      return new OnboardingFormBinding(rootView, submitButton, emailField, cancelButton, nextButton,
          backButton, passwordField, titleText, confirmButton, messageText, abandonText);
    }
    // getResourceName turns the numeric ID back into its resource name, for example the entry name
    // for R.id.email_field when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
