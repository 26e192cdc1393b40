/*
 * Binds the vendor search dialog layout to a VendorSearchViewModel and a HomeScreenViewModel2,
 * turning their LiveData values into texts, a drawable and view visibilities. Setting either view
 * model, or a change in one of the ten observed LiveData fields, ORs a bit into mDirtyFlags under
 * the binding's lock and requests a rebind. executeBindings then takes and clears those flags and
 * refreshes only the views whose inputs are flagged. Six click listeners share one handler,
 * onItemClick, which routes each click by its source id to a view-model action. The constructor
 * ends with invalidateAll, so the first pass attaches the listeners and computes every view.
 */
package net.wellavik.launcher.presentation.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.DrawableIds;
import net.wellavik.launcher.presentation.LauncherStrings;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.binding.ImageBinder;
import net.wellavik.launcher.presentation.base.binding.TextChangedBinder;
import net.wellavik.launcher.presentation.base.binding.ViewBindings;
import net.wellavik.launcher.presentation.base.lifecycle.NonNullLiveData;
import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialogFragment;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchViewModel;

import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public class VendorSearchDialogBinding extends VendorSearchBindingBase implements PositionalClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids that mapBindings resolves directly, each paired with its slot in the bindings array
     * (16 to 19); the array constructor casts those four slots and hands them to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.headerLayout, 16);
        sViewsWithIds.put(ViewIds.headerTitle, 17);
        sViewsWithIds.put(ViewIds.emptyStateImage, 18);
        sViewsWithIds.put(ViewIds.emptyStateTitle, 19);
    }

    // views
    @NonNull
    public final TextView searchHintView;
    /**
     * Hidden through ViewBindings.setHidden whenever getItemSelected() is false, and also when
     * that LiveData or its value is null.
     */
    @NonNull
    public final ConstraintLayout searchContainer;
    /**
     * Clicking it calls toggleSelection on the dialog view model (source id 5).
     */
    @NonNull
    public final TextView clearButton;
    /**
     * Shows the citySubtitle string formatted with the selected item name; clicks go to addVendor
     * (source id 6).
     */
    @NonNull
    public final TextView citySubtitleView;
    /**
     * VISIBLE only while getLoading() holds true, otherwise GONE.
     */
    @NonNull
    public final CorporateLoadingView loadingView;
    @NonNull
    public final ImageView leftIconView;
    /**
     * VISIBLE while getVendorsLoading() is true; leftIconView is always set in the same step to
     * the opposite state, so only one of the two shows.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView rightIconView;
    /**
     * VISIBLE when the search text is empty or getAddingVendor() is true, otherwise GONE.
     */
    @NonNull
    public final ConstraintLayout emptyStateContainer;
    // listeners
    @Nullable
    public final View.OnClickListener onCityClickListener;
    /**
     * Source id 2, attached to rightIconView; onItemClick calls notifyAddVendorSuccess.
     */
    @Nullable
    public final View.OnClickListener onRightIconClickListener;
    /**
     * Source id 5, attached to clearButton; calls toggleSelection.
     */
    @Nullable
    public final View.OnClickListener onClearClickListener;
    /**
     * Source id 1, attached to clearIcon; calls showProgress.
     */
    @Nullable
    public final View.OnClickListener onClearIconClickListener;
    /**
     * Source id 4, attached to closeIcon; calls toggleSelection, the same action as source id 5.
     */
    @Nullable
    public final View.OnClickListener onBackClickListener;
    /**
     * Source id 3, attached to searchHintView; calls submitCustomVendor.
     */
    @Nullable
    public final View.OnClickListener onChangeSearchText;
    // property fields
    public long mDirtyFlags = -1L;

    /**
     * Collects the 20 views of the inflated layout into an array, by tag or through sViewsWithIds,
     * and passes it to the array constructor.
     */
    public VendorSearchDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Routes a LiveData change to the handler for its local field id. These ids are the ones given
     * to updateLiveDataRegistration in executeBindings, and id n marks bit 1<<n (0 gives 0x1, 3
     * gives 0x8, 9 gives 0x200). Returns false for unknown ids, meaning nothing was invalidated.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRightIconVisible((NullSafeLiveData<Boolean>) observable, fieldId);
            case 1:
                return onChangeIconHighlighted((NonNullLiveData<Boolean>) observable, fieldId);
            case 2:
                return onChangeCitySubtitle((MutableLiveData<String>) observable, fieldId);
            case 3:
                return onChangeSubtitle((MutableLiveData<String>) observable, fieldId);
            case 4:
                return onChangeLoading((NullSafeLiveData<Boolean>) observable, fieldId);
            case 5:
                return onChangeAddingVendor((NullSafeLiveData<Boolean>) observable, fieldId);
            case 6:
                return onChangeVendorsLoading((NullSafeLiveData<Boolean>) observable, fieldId);
            case 7:
                return onChangeQuery((MutableLiveData<String>) observable, fieldId);
            case 8:
                return onChangeItemSelected((MutableLiveData<Boolean>) observable, fieldId);
            case 9:
                return onChangeState((MutableLiveData<VendorSearchDialogFragment.Source>) observable, fieldId);
        }
        return false;
    }

    /**
     * Accepts the two layout variables by BR id and returns false for any other id, so the caller
     * can tell the variable was not applied; a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean bindingSet = true;
        if (BR.dialogViewModel == variableId) {
            setDialogViewModel((VendorSearchViewModel) variable);
        } else if (BR.homeViewModel == variableId) {
            setHomeViewModel((HomeScreenViewModel2) variable);
        } else {
            bindingSet = false;
        }
        return bindingSet;
    }

    /**
     * Only a whole-value change (BR._all) marks the quaternary hint bit 0x8; any other property id
     * leaves the flags alone and returns false. Every onChange method in this class follows the
     * same pattern with its own bit.
     */
    public final boolean onChangeSubtitle(MutableLiveData<String> observer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 tracks getSearchText(), which feeds both the results list and the empty-state
     * visibility.
     */
    public final boolean onChangeQuery(MutableLiveData<String> observer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 tracks getState(), which decides emptyTitle's visibility.
     */
    public final boolean onChangeState(MutableLiveData<VendorSearchDialogFragment.Source> observer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 tracks getAddingVendor(), which is read only when the search text is not empty.
     */
    public final boolean onChangeAddingVendor(NullSafeLiveData<Boolean> observer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 tracks getSearchEnabled(), which shows or hides rightIconView.
     */
    public final boolean onChangeRightIconVisible(NullSafeLiveData<Boolean> observer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 tracks getSelectionToggled(), which picks the close icon drawable.
     */
    public final boolean onChangeIconHighlighted(NonNullLiveData<Boolean> observer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 tracks getLoading() for loadingView.
     */
    public final boolean onChangeLoading(NullSafeLiveData<Boolean> observer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 tracks getSelectedItemName(), shown in searchInput and in the city subtitle.
     */
    public final boolean onChangeCitySubtitle(MutableLiveData<String> observer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // Dispatches by the id each PositionalClickListener was built with. Every case reads the
        // dialog view model at click time and drops the click when none is set, so clicks before
        // setDialogViewModel do nothing.
        VendorSearchViewModel vm;
        switch (sourceId) {
            case 1: {
                vm = this.vendorSearchViewModel;
                boolean vmNotNull = vm != null;
                if (vmNotNull) {
                    vm.showProgress();
                }
                break;
            }
            case 2: {
                vm = this.vendorSearchViewModel;
                boolean vmNotNull = vm != null;
                if (vmNotNull) {
                    vm.notifyAddVendorSuccess();
                }
                break;
            }
            case 3: {
                vm = this.vendorSearchViewModel;
                boolean vmNotNull = vm != null;
                if (vmNotNull) {
                    vm.submitCustomVendor();
                }
                break;
            }
            case 4: {
                vm = this.vendorSearchViewModel;
                boolean vmNotNull = vm != null;
                if (vmNotNull) {
                    vm.toggleSelection();
                }
                break;
            }
            case 5: {
                vm = this.vendorSearchViewModel;
                boolean vmNotNull = vm != null;
                if (vmNotNull) {
                    vm.toggleSelection();
                }
                break;
            }
            case 6: {
                vm = this.vendorSearchViewModel;
                boolean vmNotNull = vm != null;
                if (vmNotNull) {
                    vm.addVendor();
                }
                break;
            }
        }
    }

    /**
     * Bit 0x100 tracks getItemSelected(), used for the search container and the results list.
     */
    public final boolean onChangeItemSelected(MutableLiveData<Boolean> observer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 tracks getVendorsLoading(), which swaps leftIconView and progressBar.
     */
    public final boolean onChangeVendorsLoading(NullSafeLiveData<Boolean> observer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The 10 passed to super is the number of observed LiveData fields, matching local ids 0 to 9
     * in onFieldChange.
     */
    public VendorSearchDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 10
                , (ImageView) bindings[12]
                , (EditText) bindings[3]
                , (ImageView) bindings[18]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[7]
                , (ConstraintLayout) bindings[16]
                , (TextView) bindings[2]
                , (TextView) bindings[19]
                , (TextView) bindings[9]
                , (TextView) bindings[17]
                , (ImageView) bindings[1]
        );
        // Tagged views have the tags used for mapping cleared; the four views mapped by id at
        // slots 16 to 19 are not touched here.
        this.closeIcon.setTag(null);
        this.searchInput.setTag(null);
        this.searchHintView = (TextView) bindings[10];
        this.searchHintView.setTag(null);
        this.searchContainer = (ConstraintLayout) bindings[11];
        this.searchContainer.setTag(null);
        this.clearButton = (TextView) bindings[13];
        this.clearButton.setTag(null);
        this.citySubtitleView = (TextView) bindings[14];
        this.citySubtitleView.setTag(null);
        this.loadingView = (CorporateLoadingView) bindings[15];
        this.loadingView.setTag(null);
        this.leftIconView = (ImageView) bindings[4];
        this.leftIconView.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.rightIconView = (ImageView) bindings[6];
        this.rightIconView.setTag(null);
        this.emptyStateContainer = (ConstraintLayout) bindings[8];
        this.emptyStateContainer.setTag(null);
        this.resultsContainer.setTag(null);
        this.resultsList.setTag(null);
        this.emptyTitle.setTag(null);
        this.emptySubtitle.setTag(null);
        this.clearIcon.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Each listener carries the source id that onItemClick switches on. The listeners are
        // final and are attached to views only during a full rebind.
        this.onCityClickListener = new PositionalClickListener(this, 6);
        this.onRightIconClickListener = new PositionalClickListener(this, 2);
        this.onClearClickListener = new PositionalClickListener(this, 5);
        this.onClearIconClickListener = new PositionalClickListener(this, 1);
        this.onBackClickListener = new PositionalClickListener(this, 4);
        this.onChangeSearchText = new PositionalClickListener(this, 3);
        // Replaces the initial -1 flags with the full-rebind bit 0x1000 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Snapshots and clears the dirty flags under the lock, so a change arriving during the pass
     * marks a new rebind instead of being lost. Input bits: 0x1 to 0x200 are the observed
     * LiveData, 0x400 is the dialog view model, 0x800 the home view model and 0x1000 a full
     * rebind. Bits from 0x2000 up are set during the pass to record which branch a value took.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VendorSearchViewModel vendorSearchViewModel = this.vendorSearchViewModel;
        HomeScreenViewModel2 navigator = this.navigator;
        Drawable closeIconDrawable = null;
        String selectedItemName = null;
        String citySubtitleText = null;
        int rightIconVisibility = 0;
        int loadingVisibility = 0;
        int leftIconVisibility = 0;
        int progressBarVisibility = 0;
        int emptyTitleVisibility = 0;
        boolean searchTextEmpty = false;
        boolean itemSelected = false;
        boolean searchContainerIsHidden = false;
        Boolean itemSelectedValue = null;
        LiveData<Boolean> itemSelectedViewModel = null;
        // 0x17f7 covers every input except the home view model (0x800) and its hint (0x8); those
        // two feed only the hint texts further down.
        if ((dirtyFlags & 0x17f7L) != 0) {
            // Recomputed on a full rebind (0x1000), a new dialog view model (0x400) or a
            // searchEnabled change (0x1). Each group below masks the same two bits together with
            // its own field bit.
            long propertyDirty = dirtyFlags & 0x1401L;
            if (propertyDirty != 0) {
                LiveData<Boolean> rightIconVisibleViewModel = null;
                if (vendorSearchViewModel != null) {
                    rightIconVisibleViewModel = vendorSearchViewModel.getSearchEnabled();
                }
                // Points local field 0 at the current LiveData so later changes reach
                // onFieldChange; a null LiveData leaves the field unobserved.
                updateLiveDataRegistration(0, rightIconVisibleViewModel);
                Boolean rightIconVisibleValue = null;
                if (rightIconVisibleViewModel != null) {
                    rightIconVisibleValue = rightIconVisibleViewModel.getValue();
                }
                // safeUnbox turns a null value into false, so with no view model or no value the
                // icon is GONE.
                boolean rightIconVisible = ViewDataBinding.safeUnbox(rightIconVisibleValue);
                if ((propertyDirty) != 0) {
                    if (rightIconVisible) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                rightIconVisibility = rightIconVisible ? View.VISIBLE : View.GONE;
            }
            long propertyDirty2 = dirtyFlags & 0x1402L;
            if (propertyDirty2 != 0) {
                LiveData<Boolean> iconHighlightedViewModel = null;
                if (vendorSearchViewModel != null) {
                    iconHighlightedViewModel = vendorSearchViewModel.getSelectionToggled();
                }
                updateLiveDataRegistration(1, iconHighlightedViewModel);
                Boolean iconHighlightedValue = null;
                if (iconHighlightedViewModel != null) {
                    iconHighlightedValue = iconHighlightedViewModel.getValue();
                }
                boolean iconHighlighted = ViewDataBinding.safeUnbox(iconHighlightedValue);
                if ((propertyDirty2) != 0) {
                    if (iconHighlighted) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // Picks the highlighted close icon when selectionToggled is true, otherwise the
                // default; a null value unboxes to false and gives the default.
                closeIconDrawable = AppCompatResources.getDrawable(this.closeIcon.getContext(),
                        iconHighlighted ? DrawableIds.closeIconHighlighted : DrawableIds.closeIconDefault);
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                LiveData<String> selectedItemNameViewModel = null;
                if (vendorSearchViewModel != null) {
                    selectedItemNameViewModel = vendorSearchViewModel.getSelectedItemName();
                }
                updateLiveDataRegistration(2, selectedItemNameViewModel);
                if (selectedItemNameViewModel != null) {
                    selectedItemName = selectedItemNameViewModel.getValue();
                }
                // Formats the citySubtitle resource with the selected name, which is null when
                // there is no view model or no value.
                citySubtitleText = this.citySubtitleView.getResources().getString(LauncherStrings.citySubtitle, selectedItemName);
            }
            long propertyDirty3 = dirtyFlags & 0x1410L;
            if (propertyDirty3 != 0) {
                LiveData<Boolean> loadingViewModel = null;
                if (vendorSearchViewModel != null) {
                    loadingViewModel = vendorSearchViewModel.getLoading();
                }
                updateLiveDataRegistration(4, loadingViewModel);
                Boolean loadingViewModelValue = null;
                if (loadingViewModel != null) {
                    loadingViewModelValue = loadingViewModel.getValue();
                }
                boolean loading = ViewDataBinding.safeUnbox(loadingViewModelValue);
                if ((propertyDirty3) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
            }
            long propertyDirty4 = dirtyFlags & 0x1440L;
            if (propertyDirty4 != 0) {
                LiveData<Boolean> vendorsLoadingViewModel = null;
                if (vendorSearchViewModel != null) {
                    vendorsLoadingViewModel = vendorSearchViewModel.getVendorsLoading();
                }
                updateLiveDataRegistration(6, vendorsLoadingViewModel);
                Boolean vendorsLoadingViewModelValue = null;
                if (vendorsLoadingViewModel != null) {
                    vendorsLoadingViewModelValue = vendorsLoadingViewModel.getValue();
                }
                boolean vendorsLoading = ViewDataBinding.safeUnbox(vendorsLoadingViewModelValue);
                if ((propertyDirty4) != 0) {
                    if (vendorsLoading) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                    if (vendorsLoading) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // Complementary settings: vendorsLoading true gives leftIconView GONE and
                // progressBar VISIBLE, and false gives the reverse.
                leftIconVisibility = vendorsLoading ? View.GONE : View.VISIBLE;
                progressBarVisibility = vendorsLoading ? View.VISIBLE : View.GONE;
            }
            // 0x15a0 is the union of the two groups that use the search text, the results list
            // (0x1580, with item selection) and the empty state (0x14a0, with addingVendor), so
            // the text is read once for both.
            if ((dirtyFlags & 0x15a0L) != 0) {
                LiveData<String> searchTextViewModel = null;
                if (vendorSearchViewModel != null) {
                    searchTextViewModel = vendorSearchViewModel.getSearchText();
                }
                updateLiveDataRegistration(7, searchTextViewModel);
                String searchTextValue = null;
                if (searchTextViewModel != null) {
                    searchTextValue = searchTextViewModel.getValue();
                }
                // isEmpty is true for null as well as for a zero-length string, so a missing view
                // model or an unset query counts as empty.
                searchTextEmpty = TextUtils.isEmpty(searchTextValue);
                // Bit 0x2000 (text not empty) later triggers a fresh read of the item selection;
                // 0x4000 marks the empty case.
                if ((dirtyFlags & 0x1580L) != 0) {
                    if (searchTextEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Bit 0x200000 (text not empty) is the only trigger for the addingVendor read
                // below; with empty text that value is never read.
                if ((dirtyFlags & 0x14a0L) != 0) {
                    if (searchTextEmpty) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            }
            // Read here only when the selection, the view model or everything is dirty. A change
            // to the search text alone reaches the selection through bit 0x2000 instead.
            if ((dirtyFlags & 0x1500L) != 0) {
                if (vendorSearchViewModel != null) {
                    itemSelectedViewModel = vendorSearchViewModel.getItemSelected();
                }
                updateLiveDataRegistration(8, itemSelectedViewModel);
                if (itemSelectedViewModel != null) {
                    itemSelectedValue = itemSelectedViewModel.getValue();
                }
                itemSelected = ViewDataBinding.safeUnbox(itemSelectedValue);
                // The container is hidden while nothing is selected, and also when the LiveData or
                // its value is null, since that unboxes to false.
                searchContainerIsHidden = ViewDataBinding.safeUnbox(!itemSelected);
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                LiveData<VendorSearchDialogFragment.Source> stateViewModel = null;
                VendorSearchDialogFragment.Source stateValue = null;
                if (vendorSearchViewModel != null) {
                    stateViewModel = vendorSearchViewModel.getState();
                }
                updateLiveDataRegistration(9, stateViewModel);
                if (stateViewModel != null) {
                    stateValue = stateViewModel.getValue();
                }
                // Compares by identity with the enum constant, so a null state counts as not
                // FROM_HOME and hides emptyTitle.
                boolean isHomeFlow = VendorSearchDialogFragment.Source.FROM_HOME == stateValue;
                if ((dirtyFlags & 0x1600L) != 0) {
                    if (isHomeFlow) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                emptyTitleVisibility = isHomeFlow ? View.VISIBLE : View.GONE;
            }
        }
        String searchInputEmptySubtitle = null;
        String searchInputEmptySubtitle2 = null;
        // Runs on a full rebind, a new home view model (0x800) or a hint change (0x8). The hint is
        // reached through navigator.getState(), and a null at either step leaves the format
        // argument null.
        if ((dirtyFlags & 0x1808L) != 0) {
            HomeScreenViewModel homeScreenViewModel = null;
            if (navigator != null) {
                homeScreenViewModel = navigator.getState();
            }
            LiveData<String> quaternaryHint = null;
            if (homeScreenViewModel != null) {
                quaternaryHint = homeScreenViewModel.getQuaternaryHint();
            }
            updateLiveDataRegistration(3, quaternaryHint);
            String quaternaryHintString = null;
            if (quaternaryHint != null) {
                quaternaryHintString = quaternaryHint.getValue();
            }
            // Both texts are formatted from the same hint value, one for the hint view and one for
            // the empty-state subtitle.
            searchInputEmptySubtitle2 = this.searchHintView.getResources().getString(LauncherStrings.searchHint, quaternaryHintString);
            searchInputEmptySubtitle = this.emptySubtitle.getResources().getString(LauncherStrings.emptySubtitle, quaternaryHintString);
        }
        boolean addingVendor = false;
        // Entered only when the text is not empty; with empty text addingVendor stays false here,
        // and the empty-state step below overrides it to true.
        if ((dirtyFlags & 0x200000L) != 0) {
            LiveData<Boolean> addingVendorViewModel = null;
            if (vendorSearchViewModel != null) {
                addingVendorViewModel = vendorSearchViewModel.getAddingVendor();
            }
            updateLiveDataRegistration(5, addingVendorViewModel);
            Boolean addingVendorValue = null;
            if (addingVendorViewModel != null) {
                addingVendorValue = addingVendorViewModel.getValue();
            }
            addingVendor = ViewDataBinding.safeUnbox(addingVendorValue);
        }
        // the selection is read again when the search text is not empty
        if ((dirtyFlags & 0x2000L) != 0) {
            if (vendorSearchViewModel != null) {
                itemSelectedViewModel = vendorSearchViewModel.getItemSelected();
            }
            updateLiveDataRegistration(8, itemSelectedViewModel);
            if (itemSelectedViewModel != null) {
                itemSelectedValue = itemSelectedViewModel.getValue();
            }
            itemSelected = ViewDataBinding.safeUnbox(itemSelectedValue);
        }
        int resultsListVisibility = 0;
        // The results list shows only when the text is non-empty and nothing is selected. Example:
        // a non-empty query with itemSelected false gives VISIBLE; empty text forces itemSelected
        // to true and so gives GONE, whatever the LiveData holds.
        if ((dirtyFlags & 0x1580L) != 0) {
            if (searchTextEmpty) {
                itemSelected = true;
            }
            if ((dirtyFlags & 0x1580L) != 0) {
                if (itemSelected) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            resultsListVisibility = itemSelected ? View.GONE : View.VISIBLE;
        }
        int emptyStateVisibility = 0;
        // The empty state shows when the text is empty or addingVendor is true. Example: empty
        // text gives VISIBLE without reading addingVendor; a non-empty query with addingVendor
        // false gives GONE.
        if ((dirtyFlags & 0x14a0L) != 0) {
            if (searchTextEmpty) {
                addingVendor = true;
            }
            if ((dirtyFlags & 0x14a0L) != 0) {
                if (addingVendor) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            emptyStateVisibility = addingVendor ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on a full rebind; the listener objects are final, so
        // changing a view model needs no re-attaching.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.closeIcon.setOnClickListener(this.onBackClickListener);
            this.searchHintView.setOnClickListener(this.onChangeSearchText);
            this.clearButton.setOnClickListener(this.onClearClickListener);
            this.citySubtitleView.setOnClickListener(this.onCityClickListener);
            this.rightIconView.setOnClickListener(this.onRightIconClickListener);
            this.clearIcon.setOnClickListener(this.onClearIconClickListener);
        }
        // Each setter block repeats its group's mask, so a view is written only when one of its
        // own inputs changed.
        if ((dirtyFlags & 0x1402L) != 0) {
            ImageBinder.setDrawable(this.closeIcon, closeIconDrawable);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, selectedItemName);
            TextViewBindingAdapter.setText(this.citySubtitleView, citySubtitleText);
        }
        // Re-bound on a full rebind or a new dialog view model, so the text-change hook receives
        // the current view model, which may be null.
        if ((dirtyFlags & 0x1400L) != 0) {
            TextChangedBinder.bindOnTextChanged(this.searchInput, vendorSearchViewModel);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.searchHintView, searchInputEmptySubtitle2);
            TextViewBindingAdapter.setText(this.emptySubtitle, searchInputEmptySubtitle);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            ViewBindings.setHidden(this.searchContainer, searchContainerIsHidden);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            this.loadingView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            this.leftIconView.setVisibility(leftIconVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            this.rightIconView.setVisibility(rightIconVisibility);
        }
        if ((dirtyFlags & 0x14a0L) != 0) {
            this.emptyStateContainer.setVisibility(emptyStateVisibility);
        }
        if ((dirtyFlags & 0x1580L) != 0) {
            this.resultsList.setVisibility(resultsListVisibility);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            this.emptyTitle.setVisibility(emptyTitleVisibility);
        }
    }

    /**
     * True while any dirty bit is set, that is, until executeBindings has consumed the last
     * change.
     */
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
     * Resets the flags to the full-rebind bit 0x1000 alone, dropping pending field bits; this is
     * enough because every group's mask in executeBindings includes 0x1000.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Stores the home view model in navigator and marks 0x800, which refreshes only the two hint
     * texts.
     */
    public void setHomeViewModel(@Nullable HomeScreenViewModel2 Navigator) {
        this.navigator = Navigator;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.homeViewModel);
        super.requestRebind();
    }

    /**
     * Marks 0x400, which is in every dialog-side mask, so all view-model-backed views and the
     * text-change hook are recomputed and each LiveData registration moves to the new view model.
     */
    public void setDialogViewModel(@Nullable VendorSearchViewModel ViewModel) {
        this.vendorSearchViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.dialogViewModel);
        super.requestRebind();
    }
}
