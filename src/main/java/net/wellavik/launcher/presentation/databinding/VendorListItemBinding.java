/*
 * Abstract binding for a vendor row that holds the vendor and the handler as public fields and
 * keeps the logo view passed up by its subclass.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import net.wellavik.data.network.models.vendors.ProvidersVendor;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public abstract class VendorListItemBinding extends ViewDataBinding {
    public ProvidersVendor vendor;

    public ExpandedFiltersViewModel handler;

    public final ImageView logoView;

    public VendorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView logoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
    }

}
