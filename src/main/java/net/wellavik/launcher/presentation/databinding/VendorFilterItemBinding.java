/*
 * Binds a vendor filter item layout with a root ConstraintLayout and one text view, found by id
 * and passed to TextBindingBase. It observes no LiveData and binds no values: executeBindings only
 * clears the flags, and a viewModel passed in is handed to setFilterItem, which keeps nothing.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public class VendorFilterItemBinding extends TextBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The text view has no binding tag, so it is found by id into slot 1 of the two slots
        // mapped.
        sViewsWithIds.put(ViewIds.filter_item_text, 1);
    }

    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public VendorFilterItemBinding(DataBindingComponent fVar, View view) {

        this(fVar, view, ViewDataBinding.mapBindings(fVar, view, 2, sIncludes, sViewsWithIds));

    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {

        // The constructor declares zero observed fields, so no change can need a rebind.
        return false;

    }

    @Override
    public boolean setVariable(int i, Object obj) {

        // Returns true for viewModel even though setFilterItem stores nothing.
        if (net.wellavik.launcher.presentation.BR.viewModel == i) {

            setFilterItem((ExpandedFiltersViewModel) obj);

            return true;

        }

        return false;

    }

    /**
     * Only clears the flags, which makes hasPendingBindings false after the first pass.
     */
    @Override
    public void executeBindings() {

        synchronized (this) {

            this.mDirtyFlags = 0L;

        }

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (this.mDirtyFlags != 0L) {

                return true;

            }

            return false;

        }

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // 2 is the only bit this binding uses.
            this.mDirtyFlags = 2L;

        }

        requestRebind();

    }

    public VendorFilterItemBinding(DataBindingComponent dVar, View view, Object[] objArr) {

        // 0 observed fields; slot 1 is the text view found by id, and slot 0 is the root.
        super(dVar, view, 0, (TextView) objArr[1]);

        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];

        this.rootLayout = constraintLayout;

        constraintLayout.setTag(null);

        setRootTag(view);

        invalidateAll();

    }

    /**
     * The body is empty, so the model passed through setVariable is dropped.
     */
    public void setFilterItem(ExpandedFiltersViewModel expandedFiltersViewModel) {
    }

}
