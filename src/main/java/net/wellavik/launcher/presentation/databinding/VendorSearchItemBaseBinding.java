/*
 * Abstract base for a vendor search row binding; it adds only a public
 * VendorSearchAdapter.Listener slot and passes the observed-field count on to ViewDataBinding.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchAdapter;

public abstract class VendorSearchItemBaseBinding extends ViewDataBinding {
    // variables
    public VendorSearchAdapter.Listener itemClickListener;

    public VendorSearchItemBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
