/*
 * Binds the checklist input layout, a LinearLayout holding an EditText and a caption TextView, and
 * exposes both as final fields. inflate creates the layout and defers to bind. bind looks up the
 * field, then the caption, and throws on the first one not found.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.wellavik.planner.multi.checklist.ChecklistLayouts;
import net.wellavik.planner.multi.checklist.ViewIds;

public final class ChecklistInputBinding {
  @NonNull
  public final EditText etInput;

  /**
   * Holds the view found under the caption text id.
   */
  @NonNull
  public final TextView tvInputTitle;

  public ChecklistInputBinding(@NonNull LinearLayout rootView, @NonNull EditText inputField,
      @NonNull TextView captionText) {
    this.etInput = inputField;
    this.tvInputTitle = captionText;
  }

  @NonNull
  public static ChecklistInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ChecklistLayouts.checklistInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.inputField;
      EditText inputField = rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView captionText = rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's top view is not a LinearLayout.
      return new ChecklistInputBinding((LinearLayout) rootView, inputField, captionText);
    }
    // id names the input field if it was absent; otherwise it names the caption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
