/*
 * Binds one filter option to its checkbox, label and divider, and routes row clicks to the
 * handler. Three setters store the option item (bit 0x1), the handler (0x2) and the divider flag
 * (0x4), while invalidateAll sets 0x8; executeBindings takes and clears these bits under the lock.
 * The item or a full refresh updates the checked state and label text, and the divider flag or a
 * full refresh updates the divider. A handler change causes no view work, because the handler is
 * read only when a click happens.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild;

public class VendorFilterOptionBindingImpl extends VendorFilterOptionBinding implements PositionalClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout container;
    public final View.OnClickListener clickListener;

    public VendorFilterOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * mapBindings filled four slots: container at 0, checkbox at 1, label at 2 and divider at 3,
     * so the divider is passed before the label to match the base constructor's order.
     */
    public VendorFilterOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (View) bindings[3]
                , (TextView) bindings[2]
        );

        this.checkBox.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.divider.setTag(null);
        this.labelText.setTag(null);

        setRootTag(root);
        // Id 1 is the only source id; onItemClick ignores it because the row has a single
        // clickable view.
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id maps to one setter; an unknown id returns false so the caller knows this layout
        // has no such variable.
        if (BR.item == variableId) {
            setFilterItem((FilterExpandedChild) variable);
        } else if (BR.viewModel == variableId) {
            setHandler((ExpandedFiltersViewModel) variable);
        } else if (BR.isLast == variableId) {
            // BR.isLast drives only the divider, not the checkbox: the last row has none.
            setIsSelected((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFilterItem(FilterExpandedChild FilterItem) {
        this.filterItem = FilterItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setIsSelected(java.lang.Boolean IsSelected) {
        this.isSelected = IsSelected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // The notification uses BR.isLast because that is the variable id this setter is
        // registered under in setVariable.
        notifyPropertyChanged(BR.isLast);
        super.requestRebind();
    }

    public void setHandler(ExpandedFiltersViewModel Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceViewId, View callbackView) {
        // localize variables for thread safety
        FilterExpandedChild filterItem = this.filterItem;
        ExpandedFiltersViewModel handler = this.handler;
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            // The item may be null if none was set; it is passed on unchanged, along with the
            // checkbox and label views.
            handler.onFilterItemClick(filterItem, checkBox, labelText);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterExpandedChild filterItem = this.filterItem;
        java.lang.Boolean isSelected = this.isSelected;
        java.lang.String itemTitle = null;
        java.lang.Boolean itemGetSelected = null;
        boolean safeUnboxIsSelected = false;
        boolean selected = false;
        int dividerVisibility = 0;

        // 0x9 is the item bit plus the full-refresh bit; a null item leaves the title null and the
        // selection false.
        if ((dirtyFlags & 0x9L) != 0) {
                if (filterItem != null) {
                    // read item.selected
                    itemGetSelected = filterItem.getSelected();
                    // read item.title
                    itemTitle = filterItem.getTitle();
                }

            // read ViewDataBinding.safeUnbox(item.getSelected())
            safeUnboxIsSelected = ViewDataBinding.safeUnbox(itemGetSelected);
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // read ViewDataBinding.safeUnbox(value)
            selected = ViewDataBinding.safeUnbox(isSelected);

                if ((dirtyFlags & 0xcL) != 0) {
                    if (selected) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

            // read ViewDataBinding.safeUnbox(value) ? View.VISIBLE : View.GONE
            dividerVisibility = ((selected) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, safeUnboxIsSelected);
            TextViewBindingAdapter.setText(this.labelText, itemTitle);
        }
        // Attaching the listener only under 0x8 means it is set once, by the constructor's
        // invalidateAll, and not on every item change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
    }

}
