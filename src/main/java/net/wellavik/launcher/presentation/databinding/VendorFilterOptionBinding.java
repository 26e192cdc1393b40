/*
 * Abstract binding for one option row in the expanded vendor filters. It holds the option item, a
 * nullable Boolean and the handler as public fields, and keeps the checkbox, divider and label
 * views given by the subclass.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild;

public abstract class VendorFilterOptionBinding extends ViewDataBinding {
    public FilterExpandedChild filterItem;

    /**
     * Read by the subclass to pick the divider's visibility, with null treated as false.
     */
    public Boolean isSelected;

    public ExpandedFiltersViewModel handler;

    public final CheckBox checkBox;
    public final View divider;
    public final TextView labelText;

    public VendorFilterOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , View divider
        , TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.divider = divider;
        this.labelText = labelText;
    }

}
