/*
 * Binds one filter group row. Setting the item stores the FilterGroup in the inherited filter
 * field, marks bit 0x1 and requests a rebind; executeBindings then copies the group's title into
 * the inherited title view. The row observes no LiveData, so onFieldChange always returns false
 * and only setVariable or invalidateAll bring updates.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup;

public class FilterItemBinding extends ExpandedFilterBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  public final ConstraintLayout container;
  public long dirtyFlags = -1L;

  public FilterItemBinding(DataBindingComponent bindingComponent, View root) {
    // The layout has two tagged views, the container in slot 0 and the title in slot 1, and no
    // view is mapped by id alone.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
    );
    this.titleView.setTag(null);
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Both BR.item and BR.viewModel return true, but only the item changes the row; any other id
    // returns false.
    if (BR.item == variableId) {
      setModel((FilterGroup) variable);
    }
    else if (BR.viewModel == variableId) {
      // The filters view model is passed too; the row only shows its group's title.
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(FilterGroup model) {
    this.filter = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String modelTitle = null;
    // The group is read as an ExpandableGroup, whose getTitle supplies the text. A null group
    // leaves the title null, which empties the view.
    ExpandableGroup model = this.filter;

    // Mask 0x3 covers both a new model (0x1) and a full rebind (0x2, set by invalidateAll).
    if ((dirtyFlags & 0x3L) != 0) {
        if (model != null) {
          // read model.title
          modelTitle = model.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, modelTitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
