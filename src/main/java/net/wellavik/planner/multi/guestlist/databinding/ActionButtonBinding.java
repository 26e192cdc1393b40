/*
 * Wraps a layout whose root view is itself the MaterialButton, so the binding's root and button
 * fields refer to one object.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class ActionButtonBinding {
  @NonNull
  public final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  public ActionButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  /**
   * A null view throws NullPointerException naming rootView. A root that is not a MaterialButton
   * throws ClassCastException from the cast, since no child lookup is done.
   */
  @NonNull
  public static ActionButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton button = (MaterialButton) rootView;

    return new ActionButtonBinding((MaterialButton) rootView, button);
  }
}
