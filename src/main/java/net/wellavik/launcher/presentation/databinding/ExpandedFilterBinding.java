/*
 * Abstract data-binding base for an expanded filter row: it keeps the title TextView handed in by
 * a concrete subclass and a public FilterGroup variable for binding.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup;

public abstract class ExpandedFilterBinding
  extends ViewDataBinding
{
  public final TextView titleView;
  public FilterGroup filter;
  
  public ExpandedFilterBinding(Object bindingComponent, View root, int localFieldCount, TextView label)
  {
    super(bindingComponent, root, localFieldCount);
    this.titleView = label;
  }
}
