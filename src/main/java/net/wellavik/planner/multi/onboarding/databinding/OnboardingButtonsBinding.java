/*
 * Finds the five child views of the onboarding_buttons layout under a given root and keeps them in
 * public fields. inflate adds that layout straight into a parent, which must not be null, and then
 * binds the parent itself, so the lookups search the parent's whole subtree. bind can also be
 * called on a view that already holds these children. A binding is built only when every lookup
 * finds a view; otherwise a NullPointerException names the first ID it did not find.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import net.wellavik.libraries.lib_design_system.views.gpbutton.GPButton;
import net.wellavik.planner.multi.onboarding.R;

public final class OnboardingButtonsBinding {
  public final GPButton firstButton;

  public final GPButton secondButton;

  public final GPButton thirdButton;

  public final TextView footerText;

  /**
   * Holds the view found under R.id.action_button, which the constructor receives as actionButton.
   */
  public final MaterialButton homeSkip;

  public OnboardingButtonsBinding(View rootView, GPButton firstButton,
      GPButton secondButton, GPButton thirdButton, TextView footerText,
      MaterialButton actionButton) {
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.footerText = footerText;
    this.homeSkip = actionButton;
  }

  public static OnboardingButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is added to parent rather than returned as a separate root, so parent is needed
    // both for inflating and for binding.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.onboarding_buttons, parent);
    return bind(parent);
  }

  public static OnboardingButtonsBinding bind(View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed, and
    // the code after the block can name it.
    missingId: {
      id = R.id.first_button;
      // If a view with this ID has a different type, the cast throws ClassCastException rather
      // than taking the missing-view path.
      GPButton firstButton = (GPButton) rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      GPButton secondButton = (GPButton) rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      GPButton thirdButton = (GPButton) rootView.findViewById(id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = (MaterialButton) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      return new OnboardingButtonsBinding(rootView, firstButton, secondButton, thirdButton,
          footerText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
