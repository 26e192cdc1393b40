package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild;

/**
 * Binding of item_vendor_filter_child_url: one tappable row of a link-like filter (a city found by
 * the search, a location). The row's title text is written by the adapter (with spans); this binding
 * routes the tap to the view model and hides the separator under the last row of a group that is
 * not a location group. Dirty bits: 0x1 item, 0x2 viewModel, 0x4 isLast, 0x8 isLocationGroup, 0x10
 * invalidateAll.
 */
public class VendorFilterChildUrlBinding extends ViewDataBinding implements PositionalClickListener.ClickHandler {

    /**
     * There are no included layouts and no id-only views. Every view of the row comes from the
     * three binding slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout container;
    public final TextView filterGroupName;
    public final View separatorBottom;

    public FilterExpandedChild item;
    public ExpandedFiltersViewModel viewModel;
    public Boolean isLast;
    public Boolean isLocationGroup;

    public final View.OnClickListener clickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the invalidate
     * bit alone.
     */
    public long mDirtyFlags = -1L;

    public VendorFilterChildUrlBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root row 0, the title 1 and the separator 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public VendorFilterChildUrlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.filterGroupName = (TextView) bindings[1];
        this.filterGroupName.setTag(null);
        this.separatorBottom = (View) bindings[2];
        this.separatorBottom.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one. onItemClick ignores the id, since the row has a single tap
        // target.
        clickListener = new PositionalClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the pending bits instead of adding to them. Both view blocks test
            // 0x10, so nothing is lost.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observed fields (0), so no field change ever marks the row
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A value of the wrong type for a known id fails with
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((FilterExpandedChild) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ExpandedFiltersViewModel) variable);
        } else if (BR.isLast == variableId) {
            setIsLast((Boolean) variable);
        } else if (BR.isLocationGroup == variableId) {
            setIsLocationGroup((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(FilterExpandedChild item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setViewModel(ExpandedFiltersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setIsLast(Boolean isLast) {
        this.isLast = isLast;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLast);
        super.requestRebind();
    }

    public void setIsLocationGroup(Boolean isLocationGroup) {
        this.isLocationGroup = isLocationGroup;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLocationGroup);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // The tap is ignored until both the row's item and the view model are set.
        FilterExpandedChild item = this.item;
        ExpandedFiltersViewModel viewModel = this.viewModel;
        if (viewModel != null && item != null) {
            viewModel.onFilterItemSelected(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1c is isLast, isLocationGroup and invalidate. A change of only the item or the view
        // model leaves the separator untouched. A null Boolean unboxes to false, so a row with
        // neither set keeps its separator.
        if ((dirtyFlags & 0x1cL) != 0) {
            boolean last = ViewDataBinding.safeUnbox(isLast);
            boolean location = ViewDataBinding.safeUnbox(isLocationGroup);
            // In a location group every row keeps its separator (the last one gets the wider top
            // margin from the adapter); elsewhere the last row has none.
            separatorBottom.setVisibility(last && !location ? View.GONE : View.VISIBLE);
        }
        // The listener object never changes, so it is attached only on a full invalidate, once
        // after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            container.setOnClickListener(clickListener);
        }
    }
}
