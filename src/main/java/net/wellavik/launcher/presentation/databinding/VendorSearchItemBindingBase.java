/*
 * Abstract base for a vendor search row binding. It holds a VendorSearchAdapter.Listener and a
 * VendorSearchItemEntity as public fields, both null until assigned, and only forwards
 * construction.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchAdapter;

public abstract class VendorSearchItemBindingBase extends ViewDataBinding {

    public VendorSearchAdapter.Listener clickHandler;

    public VendorSearchItemEntity item;

    public VendorSearchItemBindingBase(Object obj, View view, int i) {

        super(obj, view, i);

    }

}
