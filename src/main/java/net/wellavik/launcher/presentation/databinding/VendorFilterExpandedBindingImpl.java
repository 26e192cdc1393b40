/*
 * Binds an expanded vendor filter row to an ExpandedFiltersViewModel, a FilterExpandedChild and a
 * Boolean last-row flag. It observes two LiveData of the view model, citiesEmpty and
 * citiesLoading, to show or hide the container and the progress bar. It hides the divider on the
 * last row, sets a hint that depends on the region, and forwards typing in the input to
 * searchCities. Setters and LiveData callbacks OR bits into mDirtyFlags under the object lock, and
 * executeBindings snapshots and clears them, then writes only the matching views. The bits are 1
 * cities empty, 2 cities loading, 4 item, 8 last-row flag, 16 view model and 32 full invalidation.
 */
package net.wellavik.launcher.presentation.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.wellavik.launcher.commons.utils.FeatureFlags;
import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.LauncherStrings;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.generated.callback.TextChangeListener;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild;

public class VendorFilterExpandedBindingImpl extends VendorFilterExpandedBinding2 implements TextChangeListener.TextChangeHandler {

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 and 6 are found by id (divider, filterIcon); the other slots come from tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 5);
        sViewsWithIds.put(ViewIds.filterIcon, 6);
    }

    /**
     * TextChangeListener with position 1, whose callbacks arrive in handleTextChange.
     */
    @NonNull
    public final TextViewBindingAdapter.OnTextChanged callbackListener;
    /**
     * Read and written only under the object lock; the constructor's invalidateAll replaces the
     * initial all-bits value with 32.
     */
    public long mDirtyFlags = -1;

    public VendorFilterExpandedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    public VendorFilterExpandedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two LiveData registered in executeBindings.
        super(bindingComponent, root, 2
                , (View) bindings[5]
                , (ImageView) bindings[6]
                , (AppCompatAutoCompleteTextView) bindings[1]
                , (FrameLayout) bindings[3]
                , (ProgressBar) bindings[2]
                , (View) bindings[4]
        );
        this.filterInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filterContainer.setTag(null);
        this.progressBar.setTag(null);
        this.dividerView.setTag(null);
        this.setRootTag(root);
        this.callbackListener = new TextChangeListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask tested, and it is the only bit that sets the hint and the
            // text watcher.
            this.mDirtyFlags = 32;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setFilterItem((FilterExpandedChild) variable);
        } else if (BR.isLast == variableId) {
            // The BR.isLast variable is routed to setExpanded.
            this.setExpanded((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((ExpandedFiltersViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setFilterItem(@Nullable FilterExpandedChild filterItem) {
        this.filterItem = filterItem;
        synchronized (this) {
            // Bit 4 is in no mask tested by executeBindings, so a new item changes no view;
            // handleTextChange reads it at the next text change.
            this.mDirtyFlags |= 4;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setExpanded(@Nullable Boolean expanded) {
        this.expandedFlag = expanded;
        synchronized (this) {
            // Bit 8 is in 0x28, which affects only the divider.
            this.mDirtyFlags |= 8;
        }

        this.notifyPropertyChanged(BR.isLast);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ExpandedFiltersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in 0x31 and 0x32, so both LiveData are re-read and re-registered on the
            // new view model.
            this.mDirtyFlags |= 16;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is citiesEmpty and slot 1 is citiesLoading, as registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return this.onChangeSearchVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return this.onChangeClearVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeClearVisible(MutableLiveData<Boolean> clearVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 2 feeds 0x32, the progress bar.
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSearchVisible(MutableLiveData<Boolean> searchVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 1 feeds 0x31, the filter container.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleTextChange(int positionId,
                                       CharSequence text, int start,
                                       int removed, int added) {
        // The position, text and offsets are not used; the current item, possibly null, and the
        // input view itself go to searchCities. With no view model the keystroke is ignored.
        FilterExpandedChild viewModelFilterItem = this.filterItem;
        ExpandedFiltersViewModel viewModelViewModel = this.viewModel;
        boolean viewModelNonNull = viewModelViewModel != null;
        if (viewModelNonNull) {
            viewModelViewModel.searchCities(viewModelFilterItem, this.filterInput);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean dataBindingUtilFilterExpanded = this.expandedFlag;
        ExpandedFiltersViewModel viewModelViewModel = this.viewModel;
        int progressVisibility = 0;
        // 0x28 combines the last-row bit 8 with invalidate 32.
        long dirtyFlagsB = dirtyFlags & 0x28L;
        int dividerVisibility;
        if (dirtyFlagsB != 0) {
            // A null flag unboxes to false, so the divider stays visible.
            boolean isExpanded = ViewDataBinding.safeUnbox(dataBindingUtilFilterExpanded);
            if (dirtyFlagsB != 0) {
                if (isExpanded) {
                    dirtyFlags |= 0x80;
                } else {
                    dirtyFlags |= 0x40;
                }
            }
            // The value set here is the row's isLast flag: the last row of a group has no divider.
            if (isExpanded) {
                dividerVisibility = 8;
            } else {
                dividerVisibility = 0;
            }
        } else {
            dividerVisibility = 0;
        }

        long hintFlags = dirtyFlags & 0x20L;
        if (hintFlags != 0) {
            if (hintFlags != 0) {
                if (FeatureFlags.INSTANCE.isUnitedKingdom()) {
                    dirtyFlags |= 0x200;
                } else {
                    dirtyFlags |= 0x100;
                }
            }
        }

        int containerVisibility;
        // 0x33 covers empty, loading, view model and invalidate.
        if ((dirtyFlags & 0x33L) != 0) {
            long emptyFlags = dirtyFlags & 0x31L;
            if (emptyFlags != 0) {
                LiveData citiesEmpty;
                if (viewModelViewModel != null) {
                    citiesEmpty = viewModelViewModel.getCitiesEmpty();
                } else {
                    citiesEmpty = null;
                }
                this.updateLiveDataRegistration(0, citiesEmpty);
                // Example: citiesEmpty true makes the container VISIBLE (0); false or null makes
                // it GONE (8).
                boolean citiesEmptyValue = ViewDataBinding.safeUnbox(citiesEmpty != null ? (Boolean) citiesEmpty.getValue() : null);
                if (emptyFlags != 0) {
                    if (citiesEmptyValue) {
                        dirtyFlags |= 0x2000;
                    } else {
                        dirtyFlags |= 0x1000;
                    }
                }
                if (!citiesEmptyValue) {
                    containerVisibility = 8;
                } else {
                    containerVisibility = 0;
                }
            } else {
                containerVisibility = 0;
            }

            // 0x32 covers loading, view model and invalidate.
            long loadingFlags = dirtyFlags & 0x32L;
            if (loadingFlags != 0) {
                LiveData citiesLoading;
                if (viewModelViewModel != null) {
                    citiesLoading = viewModelViewModel.getCitiesLoading();
                } else {
                    citiesLoading = null;
                }

                this.updateLiveDataRegistration(1, citiesLoading);

                boolean citiesLoadingValue = ViewDataBinding.safeUnbox(citiesLoading != null ? (Boolean) citiesLoading.getValue() : null);

                if (loadingFlags != 0) {
                    if (citiesLoadingValue) {
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x400;
                    }
                }

                // Loading true shows the progress bar; false or null hides it. The default of 0 is
                // never written, because the write below needs this same mask.
                progressVisibility = citiesLoadingValue ? 0 : 8;
            }
        } else {
            containerVisibility = 0;
        }

        if ((dirtyFlags & 0x20L) != 0) {
            AutoCompleteTextView filterInput = this.filterInput;
            Resources resources;
            int hintRes;
            // The hint string is chosen by FeatureFlags.INSTANCE.isUnitedKingdom().
            if (FeatureFlags.INSTANCE.isUnitedKingdom()) {
                resources = this.filterInput.getResources();
                hintRes = LauncherStrings.searchHintAlternative;
            } else {
                resources = this.filterInput.getResources();
                hintRes = LauncherStrings.searchHint;
            }
            filterInput.setHint(resources.getString(hintRes));
            // Only the on-text-changed callback is attached; the before-change, after-change and
            // inverse-binding hooks are null.
            TextViewBindingAdapter.setTextWatcher(this.filterInput, null, this.callbackListener, null, null);
        }

        if ((dirtyFlags & 0x31L) != 0) {
            this.filterContainer.setVisibility(containerVisibility);
        }

        if ((dirtyFlags & 0x32L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }

        if ((dirtyFlags & 0x28L) != 0) {
            this.dividerView.setVisibility(dividerVisibility);
        }
    }
}
