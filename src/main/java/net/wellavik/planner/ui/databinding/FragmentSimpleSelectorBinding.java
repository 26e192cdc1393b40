/*
 * Binds fragment_simple_selector, whose layout root is itself a RecyclerView. No child lookup is
 * done, and both fields end up referring to the same view object.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.ui.R;

public final class FragmentSimpleSelectorBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvVendorCategories;

  public FragmentSimpleSelectorBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvVendorCategories) {
    this.rootView = rootView;
    this.rvVendorCategories = rvVendorCategories;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_simple_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleSelectorBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and leave both fields null, so the explicit check makes
    // a null root fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the root itself is the list, the cast throws a ClassCastException if the layout root
    // is any other type.
    RecyclerView rvVendorCategories = (RecyclerView) rootView;

    return new FragmentSimpleSelectorBinding((RecyclerView) rootView, rvVendorCategories);
  }
}
