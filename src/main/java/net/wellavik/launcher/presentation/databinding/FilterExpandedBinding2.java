/*
 * Binds the expanded-filters layout, a button plus an included vendor-browser binding, to an
 * ExpandedFiltersViewModel. Setting the model or invalidating sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then clears the flags, attaches the click listener on a full
 * rebind, passes the model to the included binding and runs that binding's pending work. A button
 * tap returns through onItemClick and asks the model to post its filter result.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public class FilterExpandedBinding2 extends FilterExpandedBaseBinding2 implements PositionalClickListener.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout container;
    public long mDirtyFlags;
    public final View.OnClickListener mboundView1;
    public final FilterExpandedBaseBinding vendorBrowser;

    static {
        // There are six binding slots. Slot 0 is the root, and the view_vendor_browser layout
        // included under it fills slot 2 with its own binding.
        ViewDataBinding.IncludedLayouts gVar = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = gVar;
        gVar.setIncludes(0, new String[]{"view_vendor_browser"}, new int[]{2}, new int[]{LayoutIds.view_vendor_browser});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views that have ids but no expressions get fixed slots 3 to 5, which the constructor
        // reads back by index.
        sparseIntArray.put(ViewIds.rv_filters, 3);
        sparseIntArray.put(ViewIds.error_layout, 4);
        sparseIntArray.put(ViewIds.loading_view, 5);
    }

    public FilterExpandedBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FilterExpandedBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the button, and slots 4, 5 and 3 feed the base constructor's container,
        // loading and vendors parameters. The casts fail if the layout puts other view types in
        // those slots.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (ConstraintLayout) bindings[4], (CorporateLoadingView) bindings[5], (RecyclerView) bindings[3]);
        // The -1 marks everything dirty, but invalidateAll at the end replaces it with just the
        // full-rebind bit.
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.container = constraintLayout;
        constraintLayout.setTag(null);
        FilterExpandedBaseBinding filterExpandedBaseBinding = (FilterExpandedBaseBinding) bindings[2];
        this.vendorBrowser = filterExpandedBaseBinding;
        // Registering the included binding as contained ties its rebind requests to this binding.
        setContainedBinding(filterExpandedBaseBinding);
        setRootTag(root);
        // Click id 1 is the index onItemClick receives when the button is tapped.
        this.mboundView1 = new PositionalClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.vendorBrowser.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        return this.vendorBrowser.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 means a full rebind, and executeBindings uses it to reattach the click
            // listener.
            this.mDirtyFlags = 2L;
        }
        this.vendorBrowser.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no field change
        // ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (BR.expandedFilters == variableId) {
            setFilters((ExpandedFiltersViewModel) variable);
            return true;
        }
        return false;
    }

    public void setFilters(ExpandedFiltersViewModel viewModel) {
        this.expandedFilters = viewModel;
        synchronized (this) {
            // Bit value 1 means the model changed. It updates only the included binding, not the
            // listener.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.expandedFilters);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ExpandedFiltersViewModel filterModel = this.expandedFilters;
        // Mask 3 covers both bits. For example, flags 1 after setFilters or 2 after invalidateAll
        // each send the current model to the included binding.
        long dirtyFlags2 = 3 & dirtyFlags;
        if ((dirtyFlags & 2) != 0) {
            this.button.setOnClickListener(this.mboundView1);
        }
        if (dirtyFlags2 != 0) {
            this.vendorBrowser.setViewModel(filterModel);
        }
        // Runs the included binding's pending bindings after the model has been handed to it.
        ViewDataBinding.executeBindingsOn(this.vendorBrowser);
    }

    @Override // net.wellavik.launcher.presentation.generated.callback.PositionalClickListener.ClickHandler
    public final void onItemClick(int index, View view) {
        ExpandedFiltersViewModel filterModel = this.expandedFilters;
        boolean viewModelExists = false;
        if (filterModel != null) {
            viewModelExists = true;
        }
        // A tap before any model is set does nothing.
        if (viewModelExists) {
            filterModel.postFiltersResult();
        }
    }
}
