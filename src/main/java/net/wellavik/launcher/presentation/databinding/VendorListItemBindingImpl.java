/*
 * Binds a vendor to its logo, company name and town name, and forwards row clicks to the handler.
 * setVendor marks bit 0x1, setHandler 0x2 and invalidateAll 0x4. executeBindings clears these
 * under the lock and refreshes the logo and both texts when the vendor or full-refresh bit is set.
 * The handler bit triggers a pass but changes no view, since onItemClick reads the handler only
 * when the row is tapped.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.wellavik.data.network.models.vendors.ProvidersVendor;
import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public class VendorListItemBindingImpl extends VendorListItemBinding implements PositionalClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout container;
    public final TextView companyNameView;
    public final TextView townNameView;
    public final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public VendorListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * mapBindings filled four slots: container at 0, logo at 1, company name at 2 and town name at
     * 3; only the logo goes to the base class.
     */
    public VendorListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );

        this.logoView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.companyNameView = (TextView) bindings[2];
        this.companyNameView.setTag(null);
        this.townNameView = (TextView) bindings[3];
        this.townNameView.setTag(null);

        setRootTag(root);
        // The single listener carries id 1; onItemClick does not check it since the container is
        // the only clickable view.
        clickListener = new PositionalClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Vendor data is read through plain getters with no observable fields, so a field change
        // never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setVendor((ProvidersVendor) variable);
        } else if (BR.handler == variableId) {
            // The handler arrives under BR.handler here, while the filter option binding takes the
            // same type under BR.viewModel.
            setHandler((ExpandedFiltersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVendor(ProvidersVendor Vendor) {
        this.vendor = Vendor;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setHandler(ExpandedFiltersViewModel Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceViewId, View callbackView) {
        // localize variables for thread safety
        ProvidersVendor vendor = this.vendor;
        ExpandedFiltersViewModel handler = this.handler;
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler set the tap is dropped; the vendor passed on may be null if setVendor
        // was never called.
        if (handlerJavaLangObjectNull) {
            handler.onVendorSelected(vendor);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProvidersVendor vendor = this.vendor;
        java.lang.String vendorGetLogo = null;
        java.lang.String itemGetCompanyName = null;
        java.lang.String itemGetTownName = null;

        // 0x5 is the vendor bit plus the full-refresh bit; a handler-only change (0x2) skips this
        // block.
        if ((dirtyFlags & 0x5L) != 0) {
                if (vendor != null) {
                    // read item.logo
                    vendorGetLogo = vendor.getLogo();
                    // read item.companyName
                    itemGetCompanyName = vendor.getCompanyName();
                    // read item.townName
                    itemGetTownName = vendor.getTownName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: setVendor(null) sets 0x1, so the logo loader gets a null URL and both text
            // views get null text.
            ExpandedFiltersViewModel.load(this.logoView, vendorGetLogo);
            TextViewBindingAdapter.setText(this.companyNameView, itemGetCompanyName);
            TextViewBindingAdapter.setText(this.townNameView, itemGetTownName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only under 0x4, so the listener is set once by the constructor's
            // invalidateAll rather than on each vendor change.
            this.container.setOnClickListener(clickListener);
        }
    }

}
