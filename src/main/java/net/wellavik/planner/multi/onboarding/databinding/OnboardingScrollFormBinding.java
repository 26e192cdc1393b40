package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import net.wellavik.libraries.lib_design_system.views.gpbutton.GPButton;
import net.wellavik.libraries.lib_design_system.views.gpdropdown.GPDropDown;
import net.wellavik.libraries.lib_design_system.views.gpedittext.GPEditText;
import net.wellavik.planner.multi.onboarding.R;

/**
 * Looks up nine child views of the onboarding_scroll_form layout under a root view and keeps eight
 * of them in public fields next to rootView. inflate adds the layout into a parent, which must not
 * be null, and binds that parent, so getRoot returns the parent. bind checks each ID in a fixed
 * order and throws a NullPointerException naming the first one that is missing. Several fields,
 * constructor parameters and local variables carry names that differ from their IDs, so follow the
 * assignments to see which view each field holds.
 */
public final class OnboardingScrollFormBinding {
  public final View rootView;

  /**
   * Holds the MaterialButton found under R.id.submit_button.
   */
  public final MaterialButton cancel;

  /**
   * Holds the view found under R.id.email_field, which bind keeps in a local named nameField.
   */
  public final GPEditText emailField;

  /**
   * Holds the view found under R.id.surname_field.
   */
  public final GPEditText nameField;

  public final GPButton continueButton;

  /**
   * Holds the view found under R.id.password_field, passed through the constructor as phoneField.
   */
  public final GPEditText passwordField;

  /**
   * Holds the drop-down found under R.id.country_drop_down.
   */
  public final GPDropDown roleField;

  public final ScrollView scrollView;

  public final TextView messageText;

  public OnboardingScrollFormBinding(View rootView,
      MaterialButton submitButton, GPEditText nameField,
      GPEditText surnameField, GPButton continueButton,
      GPEditText phoneField, GPDropDown countryDropDown,
      ScrollView scrollView, TextView messageText,
      TextView signInText) {
    this.rootView = rootView;
    this.cancel = submitButton;
    this.emailField = nameField;
    this.nameField = surnameField;
    this.continueButton = continueButton;
    this.passwordField = phoneField;
    this.roleField = countryDropDown;
    this.scrollView = scrollView;
    this.messageText = messageText;
  }

  public View getRoot() {
    return rootView;
  }

  public static OnboardingScrollFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is added to parent and then parent is bound, so a null parent is rejected first.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.onboarding_scroll_form, parent);
    return bind(parent);
  }

  public static OnboardingScrollFormBinding bind(View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.submit_button;
      MaterialButton submitButton = (MaterialButton) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.email_field;
      GPEditText nameField = (GPEditText) rootView.findViewById(id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.surname_field;
      GPEditText surnameField = (GPEditText) rootView.findViewById(id);
      if (surnameField == null) {
        break missingId;
      }

      id = R.id.continue_button;
      GPButton continueButton = (GPButton) rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.password_field;
      GPEditText phoneField = (GPEditText) rootView.findViewById(id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.country_drop_down;
      GPDropDown countryDropDown = (GPDropDown) rootView.findViewById(id);
      if (countryDropDown == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // This ID must be found for bind to return, even though no field keeps the view.
      id = R.id.sign_in_text;
      TextView signInText = (TextView) rootView.findViewById(id);
      if (signInText == null) {
        break missingId;
      }

      return new OnboardingScrollFormBinding(rootView, submitButton, nameField, surnameField,
          continueButton, phoneField, countryDropDown, scrollView, messageText, signInText);
    }
    // If email_field and sign_in_text are both absent, only email_field is named, because the
    // break happens at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
