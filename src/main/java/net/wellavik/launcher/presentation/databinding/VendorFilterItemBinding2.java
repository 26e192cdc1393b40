/*
 * Abstract base for a vendor filter item row binding. It holds the label text view and the divider
 * view supplied by its subclass constructor, along with four variables: the visible and enabled
 * flags, the ExpandedFiltersViewModel and the FilterExpandedChild. Subclass setters fill these
 * variables.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild;

public abstract class VendorFilterItemBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView labelView;
    @NonNull
    public final View dividerView;
    public Boolean visibleFlag;
    public Boolean enabledFlag;
    public ExpandedFiltersViewModel viewModel;
    public FilterExpandedChild filterItem;

    public VendorFilterItemBinding2(Object object, View view, int localFieldCount, TextView labelView, View dividerView) {
        super(object, view, localFieldCount);
        this.labelView = labelView;
        this.dividerView = dividerView;
    }
}
