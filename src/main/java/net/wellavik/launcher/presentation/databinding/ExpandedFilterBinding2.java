/*
 * Concrete data binding for an expandable filter group row. It shows the group's title, mirrors
 * the group's label LiveData into a search field in both directions, and makes the divider
 * invisible while the group's expanded state is true. Setting the group or a LiveData change ORs a
 * bit into mDirtyFlags. executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed. Text typed into the search field flows back through
 * searchTextWatcher into the label LiveData.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup;

public class ExpandedFilterBinding2 extends FilterBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // Views that have an id but no binding expression get fixed slots 4 to 6 in the seven-slot
    // array built by mapBindings; slots 0 to 3 are the root and the three bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.arrow, 4);
    sViewsWithIds.put(ViewIds.contentLayout, 5);
    sViewsWithIds.put(ViewIds.divider, 6);
  }

  /**
   * Bits: 1 means the label LiveData changed, 2 the expanded-state LiveData changed, 4 the group
   * was set, and 16 a full invalidation. The field starts with every bit set and is reset to 16 by
   * the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.item carries the FilterGroup and BR.viewModel the filters view model. Any other id
    // returns false, telling the caller the variable is not part of this layout.
    if (BR.item == variableId) {
      setViewModel((FilterGroup) variable);
    }
    else if (BR.viewModel == variableId) {
      setFilterHandler((ExpandedFiltersViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setFilterHandler(@Nullable ExpandedFiltersViewModel FilterHandler) {
  }

  public void setViewModel(@Nullable FilterGroup ViewModel) {
    // executeBindings reads the group from this field; bit 4 makes the next pass re-read its
    // title, label and expanded state.
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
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
      // Assigns rather than ORs, because bit 16 lies inside every mask executeBindings tests, so
      // on its own it refreshes all views and reinstalls the text watcher.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }
  public ExpandedFilterBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ExpandedFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 6 becomes the base class's divider argument and slot 3 its dividerView. Tags are
    // cleared once the views are captured, and invalidateAll forces a full first bind.
    super(bindingComponent, root, 2, (View) bindings[6], (TextView) bindings[1],
        (AppCompatAutoCompleteTextView) bindings[2], (ConstraintLayout) bindings[5],
        (ImageView) bindings[4], (View) bindings[3]);
    this.titleText.setTag(null);
    this.searchField.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dividerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the label LiveData and 1 the expanded state, matching the ids passed to
    // updateLiveDataRegistration in executeBindings.
    switch (localFieldId) {
      case 0: {
        return onTextChanged(((androidx.lifecycle.MutableLiveData<String>) object), fieldId);
      }
      case 1: {
        return onCheckedChanged(((androidx.lifecycle.MutableLiveData<Boolean>) object), fieldId);
      }
    }
    return false;
  }
  public final boolean onCheckedChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModel, int fieldId) {
    // Only BR._all, the id a LiveData change arrives with, marks the expanded state dirty;
    // returning true signals that a rebind is needed.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onTextChanged(androidx.lifecycle.MutableLiveData<String> ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a change that arrives during this pass
    // sets fresh bits and is applied by the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    androidx.lifecycle.MutableLiveData<Boolean> viewModelExpandedState = null;
    java.lang.Boolean viewModelExpandedStateValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelExpandedState = false;
    java.lang.String viewModelTitle = null;
    androidx.lifecycle.MutableLiveData<String> viewModelLabel = null;
    java.lang.String viewModelLabelValue = null;
    int dividerJavaLangBooleanViewModelExpandedStateInvisibleVISIBLE = 0;

    FilterGroup ViewModel = this.viewModel;
    if ((dirtyFlags & 0x17L) != 0) {

        if ((dirtyFlags & 0x15L) != 0) {

            if (ViewModel != null) {
          // read ViewModel.label
          viewModelLabel = ViewModel.getLabel();
        }
          // Registers the label LiveData under local field 0 so its changes reach onFieldChange;
          // this runs even when the group is null, in which case null is passed.
          updateLiveDataRegistration(0, viewModelLabel);


            if (viewModelLabel != null) {
          // read ViewModel.label.value
          viewModelLabelValue = viewModelLabel.getValue();
        }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read ViewModel != null ? ViewModel.title : null


            if (ViewModel != null) {
          // read ViewModel.title
          viewModelTitle = ViewModel.getTitle();
        }
        }
        // An expanded state of true makes the divider INVISIBLE. False, or a null value that
        // safeUnbox turns into false, makes it VISIBLE. Example: expandedState holding true hides
        // the divider but keeps its space in the layout.
        if ((dirtyFlags & 0x16L) != 0) {

            if (ViewModel != null) {
          // read ViewModel.expandedState
          viewModelExpandedState = ViewModel.getExpandedState();
        }
          updateLiveDataRegistration(1, viewModelExpandedState);


            if (viewModelExpandedState != null) {
          // read ViewModel.expandedState.value
          viewModelExpandedStateValue = viewModelExpandedState.getValue();
        }

            // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.expandedState.value)
            androidxDatabindingViewDataBindingSafeUnboxViewModelExpandedState = ViewDataBinding.safeUnbox(viewModelExpandedStateValue);
            if((dirtyFlags & 0x16L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelExpandedState) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.expandedState.value)
                dividerJavaLangBooleanViewModelExpandedStateInvisibleVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelExpandedState) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
    }
    if ((dirtyFlags & 0x14L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchField, viewModelLabelValue);
    }
    // Bit 16 is set only by invalidateAll, so the watcher is installed on the first bind and after
    // each full invalidation, not on every data change.
    if ((dirtyFlags & 0x10L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchField, null, null, null, searchTextWatcher);
    }
    if ((dirtyFlags & 0x16L) != 0) {

        this.dividerView.setVisibility(dividerJavaLangBooleanViewModelExpandedStateInvisibleVISIBLE);
    }
  }

  /**
   * Inverse side of the label binding: it reads the field's current text and stores it in the
   * group's label LiveData, and does nothing when the group or its label is null.
   */
  public InverseBindingListener searchTextWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of ViewModel.label
      //         is ViewModel.label.setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchField);
      // ViewModel
      FilterGroup ViewModel = viewModel;
      // ViewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // ViewModel.label
      androidx.lifecycle.MutableLiveData<String> viewModelLabel = null;
      // ViewModel != null
      viewModelJavaLangObjectNull = (ViewModel) != (null);
      if (viewModelJavaLangObjectNull) {


          viewModelLabel = ViewModel.getLabel();

          viewModelJavaLangObjectNull = (viewModelLabel) != (null);
          if (viewModelJavaLangObjectNull) {




              viewModelLabel.setValue(((java.lang.String) (callbackArg_0)));
          }
      }
    }
  };
}
