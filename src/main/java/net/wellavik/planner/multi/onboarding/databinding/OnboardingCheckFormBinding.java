/*
 * Looks up thirteen child views of the onboarding_check_form layout under a root view and keeps
 * twelve of them in public fields. inflate adds the layout into a parent, which must not be null,
 * and binds that parent, so rootView and getRoot return the parent rather than a newly inflated
 * view. bind checks the IDs in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that carries its resource name. Several fields receive views whose IDs
 * differ from the field names, so check the constructor assignments before wiring listeners.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import net.wellavik.libraries.lib_design_system.views.gpbutton.GPButton;
import net.wellavik.libraries.lib_design_system.views.gpcheckbox.GPCheckBox;
import net.wellavik.libraries.lib_design_system.views.gpdropdown.GPDropDown;
import net.wellavik.planner.multi.onboarding.R;

public final class OnboardingCheckFormBinding {
  /**
   * Either the view passed to bind or, after inflate, the parent the layout was added to.
   */
  public final View rootView;

  /**
   * Holds the ImageView found under R.id.header_image.
   */
  public final ImageView back;

  /**
   * Holds the MaterialButton found under R.id.submit_button.
   */
  public final MaterialButton cancel;

  /**
   * Holds the drop-down found under R.id.first_drop_down.
   */
  public final GPDropDown country;

  public final GPDropDown secondDropDown;

  /**
   * Holds the checkbox found under R.id.first_check_box.
   */
  public final GPCheckBox ivLegalConditions;

  public final GPCheckBox secondCheckBox;

  public final GPButton confirmButton;

  /**
   * Holds the ConstraintLayout found under R.id.content_layout.
   */
  public final ConstraintLayout rlNewsLetterCheck;

  public final ScrollView scrollView;

  /**
   * Holds the TextView found under R.id.message_text.
   */
  public final TextView subtitle;

  public final GPDropDown thirdDropDown;

  /**
   * Holds the TextView found under R.id.bottom_text.
   */
  public final TextView tvLegalConditions;

  public OnboardingCheckFormBinding(View rootView, ImageView headerImage,
      MaterialButton saveButton, GPDropDown firstDropDown,
      GPDropDown secondDropDown, GPCheckBox firstCheckBox,
      GPCheckBox secondCheckBox, GPButton confirmButton,
      ConstraintLayout contentLayout, ScrollView scrollView,
      TextView titleText, TextView signInText,
      GPDropDown thirdDropDown, TextView footerText) {
    this.rootView = rootView;
    this.back = headerImage;
    this.cancel = saveButton;
    this.country = firstDropDown;
    this.secondDropDown = secondDropDown;
    this.ivLegalConditions = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.confirmButton = confirmButton;
    this.rlNewsLetterCheck = contentLayout;
    this.scrollView = scrollView;
    this.subtitle = titleText;
    this.thirdDropDown = thirdDropDown;
    this.tvLegalConditions = footerText;
  }

  public View getRoot() {
    return rootView;
  }

  public static OnboardingCheckFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The inflated views become children of parent, and parent is then passed to bind, so a null
    // parent is rejected before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.onboarding_check_form, parent);
    return bind(parent);
  }

  public static OnboardingCheckFormBinding bind(View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id always holds the ID of the lookup in progress, so when a break leaves the block it
    // identifies the view that was not found.
    missingId: {
      id = R.id.header_image;
      ImageView headerImage = (ImageView) rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton saveButton = (MaterialButton) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.first_drop_down;
      GPDropDown firstDropDown = (GPDropDown) rootView.findViewById(id);
      if (firstDropDown == null) {
        break missingId;
      }

      id = R.id.second_drop_down;
      GPDropDown secondDropDown = (GPDropDown) rootView.findViewById(id);
      if (secondDropDown == null) {
        break missingId;
      }

      id = R.id.first_check_box;
      GPCheckBox firstCheckBox = (GPCheckBox) rootView.findViewById(id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.second_check_box;
      GPCheckBox secondCheckBox = (GPCheckBox) rootView.findViewById(id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.done_button;
      GPButton confirmButton = (GPButton) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // sign_in_text has to be present for bind to succeed, even though no field keeps this view.
      id = R.id.sign_in_text;
      TextView signInText = (TextView) rootView.findViewById(id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.third_drop_down;
      GPDropDown thirdDropDown = (GPDropDown) rootView.findViewById(id);
      if (thirdDropDown == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      return new OnboardingCheckFormBinding(rootView, headerImage, saveButton, firstDropDown,
          secondDropDown, firstCheckBox, secondCheckBox, confirmButton, contentLayout, scrollView,
          titleText, signInText, thirdDropDown, footerText);
    }
    // Only the first missing view is reported: if first_drop_down and bottom_text are both absent,
    // the message names first_drop_down, because its check comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
