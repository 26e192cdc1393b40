/*
 * Base type for the expanded filter screen binding. It keeps the search box, the outer container,
 * the toggle icon and the current view model as public fields, and leaves setViewModel to the
 * concrete binding, which computes the values shown in the views.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public abstract class FilterExpandedBaseBinding extends ViewDataBinding {
  public final AppCompatAutoCompleteTextView filterSearch;

  public final LinearLayout filterContainer;

  public final ImageView filterToggle;

  /**
   * Written by the subclass's setViewModel and read on every rebind and by the listener callbacks;
   * it is null until a model is set.
   */
  public ExpandedFiltersViewModel mViewModel;

  public FilterExpandedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vendorLoader, AppCompatAutoCompleteTextView filterSearch, RecyclerView filteredVendorsList,
      TextView backgroundView, LinearLayout filterContainer, ImageView filterToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterSearch = filterSearch;
    this.filterContainer = filterContainer;
    this.filterToggle = filterToggle;
  }

  public abstract void setViewModel(ExpandedFiltersViewModel viewModel);
}
