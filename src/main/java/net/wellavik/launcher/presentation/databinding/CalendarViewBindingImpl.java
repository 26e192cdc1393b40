/*
 * Binds a single Boolean onto the anchor view of a calendar row. setVisible stores the value,
 * raises a dirty bit and requests a rebind. executeBindings later takes and clears the bits under
 * the object's lock and touches the anchor only when the value bit or the full-refresh bit is set.
 * A true value hides the anchor with GONE, while false or null shows it, and the calendar view
 * itself receives no bindings here.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public class CalendarViewBindingImpl extends CalendarViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Placing the calendar view's id at slot 2 makes mapBindings put that view in bindings[2],
        // where the constructor casts it to MaterialCalendarView.
        sViewsWithIds.put(ViewIds.calendarView, 2);
    }

    /**
     * Bit 0x2 marks a changed value and 0x4 a full refresh; starting at -1 sets every bit, so
     * hasPendingBindings reports true before the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public CalendarViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CalendarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialCalendarView) bindings[2]
                , (View) bindings[1]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.anchor.setTag(null);

        setRootTag(root);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setHandler((ExpandedFiltersViewModel) variable);
        } else if (BR.isLast == variableId) {
            // BR.isLast hides the divider under the last row; a null value counts as false.
            setVisible((java.lang.Boolean) variable);
        } else {
            // Returning false tells the caller this layout has no variable with that id, and the
            // object is not stored.
            variableSet = false;
        }
        return variableSet;
    }

    // the handler is not used by this layout
    public void setHandler(ExpandedFiltersViewModel Handler) {
    }

    public void setVisible(java.lang.Boolean Visible) {
        this.value = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLast);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags in one locked step means a setter called during
            // binding sets a fresh bit and triggers another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean value = this.value;
        boolean visible = false;
        int anchorVisibility = 0;

        if ((dirtyFlags & 0x6L) != 0) {

            // read ViewDataBinding.safeUnbox(value)
            visible = ViewDataBinding.safeUnbox(value);

                if ((dirtyFlags & 0x6L) != 0) {
                    if (visible) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }

            // read ViewDataBinding.safeUnbox(value) ? View.VISIBLE : View.GONE
            anchorVisibility = ((visible) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.anchor.setVisibility(anchorVisibility);
        }
    }

}
