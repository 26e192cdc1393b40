/*
 * Binds one vendor search result row: the name and town texts come from a VendorSearchItemEntity,
 * and a click on the row hands that entity to a VendorSearchAdapter.Listener. Setting the item or
 * the listener ORs a bit into mDirtyFlags and requests a rebind. executeBindings rewrites the
 * texts when needed and attaches the click listener only on a full rebind. No LiveData is
 * observed.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity;
import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchAdapter;

public class VendorSearchItemBinding extends VendorSearchItemBindingBase implements PositionalClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so all three views are found by their tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout itemRoot;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView townView;
    // listeners
    @Nullable
    public final View.OnClickListener onItemClickListener;
    // property fields
    public long mDirtyFlags = -1L;

    /**
     * Maps the three views of the row layout and passes them to the array constructor.
     */
    public VendorSearchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * The row observes no LiveData (zero local fields), so no field change ever needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    /**
     * Returns false for ids other than handler and item, so the caller can tell the variable was
     * not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean bindingSet = true;
        if (BR.handler == variableId) {
            setItemClickListener((VendorSearchAdapter.Listener) variable);
        } else if (BR.item == variableId) {
            setItem((VendorSearchItemEntity) variable);
        } else {
            bindingSet = false;
        }
        return bindingSet;
    }

    /**
     * Bit 0x1 is set, but no view depends on it alone: the handler is read at click time, so a new
     * listener takes effect without rewriting any view.
     */
    public void setItemClickListener(@Nullable VendorSearchAdapter.Listener ItemClickListener) {
        this.clickHandler = ItemClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next executeBindings rewrite both texts.
     */
    public void setItem(@Nullable VendorSearchItemEntity Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // Reads the listener and the item at click time; with no listener the click is dropped,
        // while a null item is still passed on.
        VendorSearchAdapter.Listener itemClickListener = this.clickHandler;
        VendorSearchItemEntity item = this.item;
        boolean itemClickListenerNotNull = (itemClickListener) != (null);
        if (itemClickListenerNotNull) {
            itemClickListener.onItemSelected(item);
        }
    }
    /**
     * The 0 passed to super is the count of observed fields; the row's single listener uses source
     * id 1, which onItemClick does not check.
     */
    public VendorSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.itemRoot = (LinearLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.townView = (TextView) bindings[2];
        this.townView.setTag(null);
        setRootTag(root);
        this.onItemClickListener = new PositionalClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Dirty bits: 0x1 listener, 0x2 item, 0x4 full rebind.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VendorSearchItemEntity item = this.item;
        String nameViewItemName = null;
        String townViewItemTown = null;
        // 0x6 covers a new item or a full rebind; with a null item both texts are set to null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                nameViewItemName = item.getName();
                townViewItemTown = item.getTown();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemRoot.setOnClickListener(this.onItemClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, nameViewItemName);
            TextViewBindingAdapter.setText(this.townView, townViewItemTown);
        }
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

    /**
     * Resets the flags to 0x4 alone, which both masks in executeBindings include, so both the
     * texts and the listener are refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
