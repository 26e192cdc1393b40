package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.formswitcher.FormSwitcherView;
import net.wellavik.planner.ui.views.keyvaluehorizontal.KeyValueHorizontalView;

/**
 * Binds a LinearLayout root with a switcher, four key-value views, four rows and a divider, all
 * required.
 */
public final class GuestListFormBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FormSwitcherView formSwitcher;

  @NonNull
  public final KeyValueHorizontalView firstKeyValue;

  @NonNull
  public final KeyValueHorizontalView secondKeyValue;

  @NonNull
  public final KeyValueHorizontalView thirdKeyValue;

  @NonNull
  public final KeyValueHorizontalView fourthKeyValue;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final View divider;

  public GuestListFormBinding(@NonNull LinearLayout rootView,
      @NonNull FormSwitcherView formSwitcher, @NonNull KeyValueHorizontalView firstKeyValue,
      @NonNull KeyValueHorizontalView secondKeyValue,
      @NonNull KeyValueHorizontalView thirdKeyValue,
      @NonNull KeyValueHorizontalView fourthKeyValue, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull LinearLayout fourthRow, @NonNull View divider) {
    this.rootView = rootView;
    this.formSwitcher = formSwitcher;
    this.firstKeyValue = firstKeyValue;
    this.secondKeyValue = secondKeyValue;
    this.thirdKeyValue = thirdKeyValue;
    this.fourthKeyValue = fourthKeyValue;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestListFormBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = GuestListIds.formSwitcher;
      FormSwitcherView formSwitcher = (FormSwitcherView) rootView.findViewById(id);
      if (formSwitcher == null) {
        break missingId;
      }

      id = GuestListIds.firstKeyValue;
      KeyValueHorizontalView firstKeyValue = (KeyValueHorizontalView) rootView.findViewById(id);
      if (firstKeyValue == null) {
        break missingId;
      }

      id = GuestListIds.secondKeyValue;
      KeyValueHorizontalView secondKeyValue = (KeyValueHorizontalView) rootView.findViewById(id);
      if (secondKeyValue == null) {
        break missingId;
      }

      id = GuestListIds.thirdKeyValue;
      KeyValueHorizontalView thirdKeyValue = (KeyValueHorizontalView) rootView.findViewById(id);
      if (thirdKeyValue == null) {
        break missingId;
      }

      id = GuestListIds.fourthKeyValue;
      KeyValueHorizontalView fourthKeyValue = (KeyValueHorizontalView) rootView.findViewById(id);
      if (fourthKeyValue == null) {
        break missingId;
      }

      id = GuestListIds.firstRow;
      LinearLayout firstRow = (LinearLayout) rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = GuestListIds.secondRow;
      LinearLayout secondRow = (LinearLayout) rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = GuestListIds.thirdRow;
      LinearLayout thirdRow = (LinearLayout) rootView.findViewById(id);
      if (thirdRow == null) {
        break missingId;
      }

      id = GuestListIds.fourthRow;
      LinearLayout fourthRow = (LinearLayout) rootView.findViewById(id);
      if (fourthRow == null) {
        break missingId;
      }

      id = GuestListIds.codeDivider;
      // The divider is kept as a plain View, so no cast is made and any view type with this ID is
      // accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only on success, so a wrong root type shows up as ClassCastException
      // rather than a missing-view error.
      return new GuestListFormBinding((LinearLayout) rootView, formSwitcher, firstKeyValue,
          secondKeyValue, thirdKeyValue, fourthKeyValue, firstRow, secondRow, thirdRow, fourthRow,
          divider);
    }
    // The resource name is resolved only on failure; getResourceName throws if the ID does not
    // belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
