/*
 * Binds the fragment_searcher layout, whose LinearLayout root holds an EditText, a search icon, a
 * ProgressBar and a RecyclerView. inflate builds the tree from the layout and hands the root to
 * bind. bind finds the four children by id in a fixed order and constructs the binding only when
 * all are present. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing id.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.ui.R;

public final class FragmentSearcherBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentSearcherBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView searchIcon, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.editText = editText;
    this.searchIcon = searchIcon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the root take the parent's layout params while keeping it
    // as the returned view. The optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_searcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearcherBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The search is in order: edit text, icon, progress bar, list. Missing both the icon and the
    // list reports only the icon.
    missingId: {
      id = R.id.search_edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new FragmentSearcherBinding((LinearLayout) rootView, editText, searchIcon, progressBar,
          recyclerView);
    }
    // Resolving the id's resource name makes the message readable; id is the last value assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
