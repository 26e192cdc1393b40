/*
 * Binds view_holder_searcher_item, a LinearLayout root with one required TextView. inflate builds
 * the row and hands it to bind, which throws a NullPointerException naming text_row_text if that
 * view is absent.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.wellavik.planner.ui.R;

public final class ViewHolderSearcherItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHolderSearcherTitle;

  public ViewHolderSearcherItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHolderSearcherTitle) {
    this.rootView = rootView;
    this.tvHolderSearcherTitle = tvHolderSearcherTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSearcherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For RecyclerView items, attachToParent must be false, because RecyclerView adds item views
    // itself and a view cannot have two parents. The parent still supplies the row's layout
    // params.
    View root = inflater.inflate(R.layout.view_holder_searcher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSearcherItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.text_row_text;
      TextView tvHolderSearcherTitle = rootView.findViewById(id);
      if (tvHolderSearcherTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the row's root is not a LinearLayout.
      return new ViewHolderSearcherItemBinding((LinearLayout) rootView, tvHolderSearcherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
