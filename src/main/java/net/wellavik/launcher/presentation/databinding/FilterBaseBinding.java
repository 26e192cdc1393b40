/*
 * Abstract data-binding base for the expanded filter row. It keeps the title, the search field,
 * the divider view and the FilterGroup used as the layout's item variable; ExpandedFilterBinding2
 * fills these in and performs the binding.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FilterBaseBinding extends ViewDataBinding {
  public final TextView titleText;
  public final AppCompatAutoCompleteTextView searchField;
  public final View dividerView;
  /**
   * Set through ExpandedFilterBinding2.setViewModel and read in its executeBindings; null until
   * then.
   */
  public net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup viewModel;
  /**
   * The divider, root layout and drag handle arguments are not stored, so only the three view
   * fields are reachable through this type.
   */
  public FilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, AppCompatAutoCompleteTextView searchField,
      ConstraintLayout rootLayout, ImageView dragHandle, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.searchField = searchField;
    this.dividerView = dividerView;
  }
}
