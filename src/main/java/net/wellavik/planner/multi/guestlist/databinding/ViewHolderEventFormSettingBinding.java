/*
 * Binds a settings row: a linear layout with a label, a separator view and a switch. bind checks
 * the children in the order label, separator, switch and throws a NullPointerException naming the
 * first missing ID. The constructor keeps the label as title and the switch as value, together
 * with the root.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ViewHolderEventFormSettingBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchCompat value;

  public ViewHolderEventFormSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull View lineSeparator, @NonNull SwitchCompat value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderEventFormSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = GuestListIds.labelText;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The separator is looked up as a plain View, so a view of any type with this ID passes; if
      // it is absent, bind still throws.
      id = GuestListIds.lineSeparator;
      View lineSeparator = rootView.findViewById(id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = GuestListIds.toggle;
      SwitchCompat value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root is cast to LinearLayout unchecked, so
      // another root type throws ClassCastException.
      return new ViewHolderEventFormSettingBinding((LinearLayout) rootView, title, lineSeparator, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
