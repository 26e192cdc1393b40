/*
 * Gives typed access to a pair of horizontal field views, a message and a label that the layout
 * merges into a given parent. inflate adds the layout's views to the parent and binds from it.
 * bind can also be called on any view tree that already holds all four IDs, and it throws naming
 * the first one missing.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiAppCompatTextView;

import java.util.Objects;

import net.wellavik.planner.ui.R;
import net.wellavik.planner.ui.views.horizontalfieldview.FieldHorizontalView;

public final class FieldPairBinding {
  @NonNull
  public final FieldHorizontalView firstField;

  @NonNull
  public final FieldHorizontalView secondField;

  @NonNull
  public final EmojiAppCompatTextView message;

  @NonNull
  public final TextView neutralTitle;

  public FieldPairBinding(@NonNull View rootView, @NonNull FieldHorizontalView firstField,
      @NonNull FieldHorizontalView secondField, @NonNull EmojiAppCompatTextView message,
      @NonNull TextView neutralTitle) {
    this.firstField = firstField;
    this.secondField = secondField;
    this.message = message;
    this.neutralTitle = neutralTitle;
  }

  @NonNull
  public static FieldPairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the layout is inflated into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.field_pair, parent);
    // findViewById returns the first match in the parent's tree, so these four IDs must be unique
    // within the parent for the fields to point at the newly added views.
    return bind(parent);
  }

  @NonNull
  public static FieldPairBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.first_field;
      // Each view in the layout must be of the cast class or a subclass of it. A mismatch throws
      // ClassCastException, not the missing-view exception.
      FieldHorizontalView firstField = (FieldHorizontalView) rootView.findViewById(id);
      if (firstField == null) {
        break missingId;
      }

      id = R.id.second_field;
      FieldHorizontalView secondField = (FieldHorizontalView) rootView.findViewById(id);
      if (secondField == null) {
        break missingId;
      }

      id = R.id.body_text;
      EmojiAppCompatTextView message = (EmojiAppCompatTextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.field_label;
      TextView neutralTitle = (TextView) rootView.findViewById(id);
      if (neutralTitle == null) {
        break missingId;
      }

      return new FieldPairBinding(rootView, firstField, secondField, message, neutralTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
