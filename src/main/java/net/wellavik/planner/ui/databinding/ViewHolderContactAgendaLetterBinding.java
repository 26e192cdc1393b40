/*
 * Binds the contact agenda letter header. inflate builds the layout, and bind finds its single
 * TextView under R.id.title_text and wraps it with the root, which getRoot returns.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.ui.R;

/**
 * Binds the letter header row and its root.
 */
public final class ViewHolderContactAgendaLetterBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLetter;

  /**
   * Stores both views as given; no lookup or check happens here.
   */
  public ViewHolderContactAgendaLetterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLetter) {
    this.rootView = rootView;
    this.tvLetter = tvLetter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderContactAgendaLetterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent without attaching gives the root the parent's layout params; addView
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.view_holder_contact_agenda_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderContactAgendaLetterBinding bind(@NonNull View rootView) {
    int id = R.id.title_text;
    TextView tvLetter = (TextView) rootView.findViewById(id);
    // An absent title view throws NullPointerException naming the id, before the root is cast.
    if (tvLetter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout.
    return new ViewHolderContactAgendaLetterBinding((ConstraintLayout) rootView, tvLetter);
  }
}
