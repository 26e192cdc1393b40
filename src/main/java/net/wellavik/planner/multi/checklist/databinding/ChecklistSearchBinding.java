/*
 * Binds a search layout made of a text input, a clear button and a results RecyclerView under a
 * LinearLayout root. Only bind is offered, so the caller supplies an already inflated view. bind
 * finds the three children in that order and throws a NullPointerException naming the first absent
 * id.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.multi.checklist.ViewIds;

public final class ChecklistSearchBinding {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RecyclerView resultsList;

  public ChecklistSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView clearButton, @NonNull RecyclerView resultsList) {
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.resultsList = resultsList;
  }

  @NonNull
  public static ChecklistSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.searchInput;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.clearButton;
      ImageView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.resultsList;
      // If the view with this id is of another class, the assignment throws a ClassCastException
      // before the null check is reached.
      RecyclerView resultsList = rootView.findViewById(id);
      if (resultsList == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the given view is of
      // another type, even after all three children are found.
      return new ChecklistSearchBinding((LinearLayout) rootView, searchInput, clearButton,
          resultsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
