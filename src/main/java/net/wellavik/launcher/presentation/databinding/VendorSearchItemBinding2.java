/*
 * Binds a vendor-search list row made of a LinearLayout and a label. Setting the handler stores it
 * in itemClickListener and sets a dirty bit. executeBindings only attaches the label's click
 * listener, and only on a full rebind. Tapping the label routes through onItemClick to the
 * handler's onSearchCleared.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchAdapter;

public class VendorSearchItemBinding2 extends VendorSearchItemBaseBinding implements PositionalClickListener.ClickHandler {
    public final View.OnClickListener clickListener;
    public final LinearLayout container;
    public final TextView label;
    public long mDirtyFlags;
    /**
     * There are no includes or id-only views, so mapBindings fills only the two tagged slots that
     * the constructor reads.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public VendorSearchItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public VendorSearchItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.container = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.label = textView;
        textView.setTag(null);
        setRootTag(root);
        // This is listener id 1. onItemClick ignores the index because the row has one clickable
        // view.
        this.clickListener = new PositionalClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 is the full-rebind bit, the only one executeBindings acts on.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is rejected with false, so the caller knows the value was not
        // consumed.
        if (BR.handler != variableId) {
            return false;
        }
        setHandler((VendorSearchAdapter.Listener) variable);
        return true;
    }

    public void setHandler(VendorSearchAdapter.Listener handler) {
        this.itemClickListener = handler;
        synchronized (this) {
            // Bit value 1 records the new handler. No view reads it, because clicks fetch
            // itemClickListener at tap time.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The listener is set once per full rebind. A later handler change needs no re-attach,
        // because the listener calls back into this binding.
        if ((dirtyFlags & 2) != 0) {
            this.label.setOnClickListener(this.clickListener);
        }
    }

    @Override // net.wellavik.launcher.presentation.generated.callback.PositionalClickListener.ClickHandler
    public final void onItemClick(int index, View view) {
        VendorSearchAdapter.Listener listener = this.itemClickListener;
        boolean handlerNotNull = false;
        if (listener != null) {
            handlerNotNull = true;
        }
        // With no handler set, a tap is dropped.
        if (handlerNotNull) {
            listener.onSearchCleared();
        }
    }
}
