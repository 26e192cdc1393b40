/*
 * Binds the expanded filter layout to an ExpandedFiltersViewModel. Setting the model, or a change
 * in one of its three observed LiveData values, sets bits in dirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits and recomputes only the values whose bits are
 * set, then pushes them into the views. The search box is two-way: typing writes the text into the
 * model's reset event and starts a vendor search, and a new reset event value is written back into
 * the box. The toggle icon and the content area forward clicks to the model, and the listeners are
 * attached only on a full rebind.
 */
package net.wellavik.launcher.presentation.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.generated.callback.TextChangeListener;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public class FilterExpandedBinding extends FilterExpandedBaseBinding
    implements TextChangeListener.TextChangeHandler, PositionalClickListener.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * These views have ids but no binding expressions, so they take slots 6 to 8 after the six bound
   * views in slots 0 to 5; this is why mapBindings is given 9 slots in total.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.background_view, 6);
    sViewsWithIds.put(ViewIds.vendor_loader, 7);
    sViewsWithIds.put(ViewIds.rv_vendors, 8);
  }
  // views
  public final RelativeLayout contentLayout;
  public final TextView emptyText;
  public final ProgressBar progressBar;
  // variables
  public ResetClickHandler clickHandler;
  // writes the typed search text back into the view model
  public InverseBindingListener searchWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each edit of the search box and reads the text back from the view. The text is
      // dropped when there is no model or its reset event is null.
      java.lang.String searchText = TextViewBindingAdapter.getTextString(filterSearch);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      ExpandedFiltersViewModel viewModel = mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        // viewModel.resetEvent != null
        boolean viewModelResetEventJavaLangObjectNull = false;
        // viewModel.resetEvent
        MutableLiveData<java.lang.String> viewModelResetEvent = viewModel.getResetEvent();

        viewModelResetEventJavaLangObjectNull = (viewModelResetEvent) != (null);
        if (viewModelResetEventJavaLangObjectNull) {
          // When field 2 is registered on this LiveData, this marks bit 0x4 dirty, so the next
          // rebind writes the same text back into the box.
          viewModelResetEvent.setValue(searchText);
        }
      }
    }
  };
  /**
   * Both listeners are created once in the constructor and attached in executeBindings only when
   * bit 0x10 is set.
   */
  public final TextViewBindingAdapter.OnTextChanged searchTextListener;
  public final View.OnClickListener itemClickListener;

  /**
   * Bits 0x1, 0x2 and 0x4 mark changes of observed fields 0, 1 and 2, 0x8 marks a new model and
   * 0x10 a full rebind; higher bits are added only to the local copy inside executeBindings. Every
   * write after construction happens inside synchronized(this), and the all-ones start value is
   * replaced by invalidateAll in the constructor.
   */
  public long dirtyFlags = -1L;

  public FilterExpandedBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public FilterExpandedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The field count of 3 matches the three LiveData registrations made in executeBindings. Slots
    // 0, 1 and 2 are the container, the toggle and the search box, and slots 6 to 8 come from the
    // id map.
    super(bindingComponent, root, 3
        , (View) bindings[7]
        , (AppCompatAutoCompleteTextView) bindings[2]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[1]
    );
    // Clearing the tag removes the marker that mapBindings used to find this view in the layout.
    this.filterSearch.setTag(null);
    this.contentLayout = (RelativeLayout) bindings[3];
    this.contentLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[4];
    this.progressBar.setTag(null);
    this.emptyText = (TextView) bindings[5];
    this.emptyText.setTag(null);
    this.filterContainer.setTag(null);
    this.filterToggle.setTag(null);
    // Ties this binding to the root view so that the binding can later be looked up from that
    // view.
    setRootTag(root);
    // listeners
    this.searchTextListener = new TextChangeListener(this, 2);
    this.itemClickListener = new PositionalClickListener(this, 1);
    // Sets bit 0x10 so the first rebind computes every value and attaches the listeners.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids are the registration slots used in executeBindings: 0 for the vendors error
    // value, 1 for vendors loading and 2 for the reset event. Any other id returns false and
    // schedules nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeEmptyFlag((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeErrorFlag((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeQuery((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns false.
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
        setViewModel((ExpandedFiltersViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(ExpandedFiltersViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x8 is in every mask that reads from the model, so all three LiveData values are
      // fetched again and re-registered against the new model.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public final boolean onChangeErrorFlag(MutableLiveData<Boolean> errorFlag, int fieldId) {
    // A change reported as BR._all marks the bit and returns true so a rebind follows; the same
    // rule holds for the other two field callbacks.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeEmptyFlag(MutableLiveData<Boolean> emptyFlag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeQuery(MutableLiveData<String> query, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The pending bits are copied and cleared under the lock, so changes reported while this
    // method runs set fresh bits for the next rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ExpandedFiltersViewModel viewModel = mViewModel;
    ResetClickHandler viewModelOnResetClick;
    int emptyTextVisibility;
    boolean vendorsLoading;
    int progressBarVisibility;
    LiveData viewModelResetEvent;
    java.lang.String viewModelResetEventValue;

    // Mask 0x1f covers every input bit; when none is set, the else branch gives every computed
    // value its default.
    if ((dirtyFlags & 0x1fL) != 0) {
      // The handler is wrapped only around a non-null model. The single ResetClickHandler instance
      // is created on first use and reused on later rebinds.
      if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
        ResetClickHandler handler = clickHandler;
        if (handler == null) {
          handler = new ResetClickHandler();
          clickHandler = handler;
        }
        viewModelOnResetClick = handler.wrappedWith(viewModel);
      } else {
        viewModelOnResetClick = null;
      }

      long errorFlags = dirtyFlags & 0x19L;
      if (errorFlags != 0) {
        LiveData viewModelVendorsError;
        if (viewModel != null) {
          viewModelVendorsError = viewModel.getVendorsError();
        } else {
          viewModelVendorsError = null;
        }
        // Moves the field 0 observer to the current error LiveData, or drops it when the model is
        // null, so later changes arrive through onFieldChange case 0.
        updateLiveDataRegistration(0, viewModelVendorsError);
        // A missing LiveData or a null value unboxes to false, which keeps the empty text
        // invisible; true makes it visible.
        boolean vendorsError = ViewDataBinding.safeUnbox(
            viewModelVendorsError != null ? (Boolean) viewModelVendorsError.getValue() : null);
        if (errorFlags != 0) {
          dirtyFlags |= vendorsError ? 1024L : 512L;
        }
        if (!vendorsError) {
          emptyTextVisibility = View.INVISIBLE;
        } else {
          emptyTextVisibility = View.VISIBLE;
        }
      } else {
        emptyTextVisibility = 0;
      }

      // Loading is also recomputed when only the reset event changed (bit 0x4), because the
      // content visibility below depends on both values.
      long loadingFlags = dirtyFlags & 0x1eL;
      if (loadingFlags != 0) {
        LiveData viewModelVendorsLoading;
        if (viewModel != null) {
          viewModelVendorsLoading = viewModel.getVendorsLoading();
        } else {
          viewModelVendorsLoading = null;
        }
        updateLiveDataRegistration(1, viewModelVendorsLoading);
        vendorsLoading = ViewDataBinding.safeUnbox(
            viewModelVendorsLoading != null ? (Boolean) viewModelVendorsLoading.getValue() : null);
        if (loadingFlags != 0) {
          // Bit 0x20 marks the not-loading branch, and only then is the search text consulted for
          // the content area.
          if (vendorsLoading) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
          dirtyFlags |= vendorsLoading ? 4096L : 2048L;
        }
        // The progress bar gets 0 (View.VISIBLE) while loading and INVISIBLE otherwise. When only
        // bit 0x4 changed, mask 0x1a is clear and this 0 is never applied.
        if ((dirtyFlags & 0x1aL) != 0 && !vendorsLoading) {
          progressBarVisibility = View.INVISIBLE;
        } else {
          progressBarVisibility = 0;
        }
      } else {
        vendorsLoading = false;
        progressBarVisibility = 0;
      }

      // Reads the current reset event text for the search box when the event itself, the model or
      // a full rebind is dirty.
      if ((dirtyFlags & 0x1cL) != 0) {
        if (viewModel != null) {
          viewModelResetEvent = viewModel.getResetEvent();
        } else {
          viewModelResetEvent = null;
        }
        updateLiveDataRegistration(2, viewModelResetEvent);
        if (viewModelResetEvent != null) {
          viewModelResetEventValue = (java.lang.String) viewModelResetEvent.getValue();
        } else {
          viewModelResetEventValue = null;
        }
      } else {
        viewModelResetEvent = null;
        viewModelResetEventValue = null;
      }
    } else {
      viewModelOnResetClick = null;
      viewModelResetEvent = null;
      viewModelResetEventValue = null;
      emptyTextVisibility = 0;
      vendorsLoading = false;
      progressBarVisibility = 0;
    }

    boolean hideContent;
    // Reached only when not loading. The event is fetched and registered again because this can
    // run while mask 0x1c was clear, for instance when only loading changed. An empty or null text
    // hides the content.
    if ((dirtyFlags & 0x20L) != 0) {
      if (viewModel != null) {
        viewModelResetEvent = viewModel.getResetEvent();
      }
      updateLiveDataRegistration(2, viewModelResetEvent);
      if (viewModelResetEvent != null) {
        viewModelResetEventValue = (java.lang.String) viewModelResetEvent.getValue();
      }
      hideContent = TextUtils.isEmpty(viewModelResetEventValue);
    } else {
      hideContent = false;
    }

    long contentFlags = dirtyFlags & 0x1eL;
    int contentVisibility;
    if (contentFlags != 0) {
      // hidden while loading or while the search text is empty
      if (vendorsLoading) {
        hideContent = true;
      }
      if (contentFlags != 0) {
        dirtyFlags |= hideContent ? 256L : 128L;
      }
      // Example: with loading false and the search text "pizza", bit 0x20 is set, isEmpty is
      // false, hideContent stays false and the content becomes VISIBLE; with loading true the
      // content is INVISIBLE whatever the text.
      contentVisibility = !hideContent ? View.VISIBLE : View.INVISIBLE;
    } else {
      contentVisibility = 0;
    }

    if ((dirtyFlags & 0x1cL) != 0) {
        // The adapter leaves the box alone when it already shows the same text, which ends the
        // round trip started by searchWatcher.
        TextViewBindingAdapter.setText(this.filterSearch, viewModelResetEventValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // After this, each edit calls handleTextChange through searchTextListener and writes the
        // text to the model through searchWatcher.
        TextViewBindingAdapter.setTextWatcher(this.filterSearch, null, this.searchTextListener, null, this.searchWatcher);
        this.filterToggle.setOnClickListener(this.itemClickListener);
    }
    if ((dirtyFlags & 0x1eL) != 0) {
        this.contentLayout.setVisibility(contentVisibility);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // The listener is null when there is no model, which removes any earlier click listener
        // from the content area.
        this.contentLayout.setOnClickListener(viewModelOnResetClick);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        this.progressBar.setVisibility(progressBarVisibility);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.emptyText.setVisibility(emptyTextVisibility);
    }
  }

  /**
   * Forwards content area clicks to the wrapped model's onResetClick. wrappedWith returns null for
   * a null model, so its result can be passed straight to setOnClickListener.
   */
  public static class ResetClickHandler implements View.OnClickListener {
    public ExpandedFiltersViewModel viewModel;
    public ResetClickHandler wrappedWith(ExpandedFiltersViewModel value) {
        this.viewModel = value;
        return ((value == null) ? null : this);
    }
    @Override
    public void onClick(View view) {
        this.viewModel.onResetClick(view);
    }
  }

  /**
   * Receives toggle icon clicks through itemClickListener, built with callback id 1; the id is not
   * checked, and nothing happens without a model.
   */
  @Override
  public final void onItemClick(int callbackId, android.view.View view){
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    ExpandedFiltersViewModel viewModel = mViewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.resetLoadersAndHide();
    }
  }

  /**
   * Receives each search box edit through searchTextListener, built with callback id 2, and hands
   * the view itself, not the changed text, to the model's vendor search.
   */
  @Override
  public final void handleTextChange(int callbackId, java.lang.CharSequence text, int start, int before, int count){
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    ExpandedFiltersViewModel viewModel = mViewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.searchVendors(filterSearch);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true while any bit is set, including bits left by a new model or a field change
    // before executeBindings runs.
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
      // This assigns rather than ORs, so other bits are dropped; 0x10 alone is enough because
      // every mask read in executeBindings includes it.
      dirtyFlags = 16L;
    }
    requestRebind();
  }
}
