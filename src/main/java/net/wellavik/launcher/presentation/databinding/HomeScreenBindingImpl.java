/*
 * Binds a home screen item layout to a HomeScreenViewModel2 and to the LiveData values exposed by
 * its state object. It sets text, an image, a background colour, a hidden state and two click
 * handlers on the views. Changes arrive through setViewModel or onFieldChange, and each of them
 * ORs a bit into mDirtyFlags under the object lock. executeBindings later takes and clears those
 * bits, re-reads and re-registers only the LiveData whose bits are set, and writes only the views
 * those values feed. Bits 1 to 32 belong to the six observed LiveData slots, 64 to the view model
 * and 128 to a full invalidation, and clicks go back to the view model through onItemClick.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.binding.ImageBinder;
import net.wellavik.launcher.presentation.base.binding.ViewBindings;
import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;

public class HomeScreenBindingImpl extends HomescreenItemBinding implements PositionalClickListener.ClickHandler {

    /**
     * No included layouts; passed to mapBindings as-is.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps the ids headerLayout and rvItems to binding slots 5 and 6, so mapBindings finds
        // those two views by id, while slots 0 to 4 come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerLayout, 5);
        sViewsWithIds.put(ViewIds.rvItems, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Click listener with position 1, attached to iconImage; its clicks arrive in onItemClick as
     * case 1.
     */
    @NonNull
    public final View.OnClickListener clickListenerOne;
    @NonNull
    public final TextView titleText2;
    /**
     * Click listener with position 2, attached to imageView; its clicks arrive in onItemClick as
     * case 2.
     */
    @NonNull
    public final android.view.View.OnClickListener clickListenerTwo;
    @NonNull
    public final ImageView iconImage;
    /**
     * Pending-change bit set, read and written only under the object lock; it starts with every
     * bit set, but the constructor's invalidateAll replaces that with 128.
     */
    public long mDirtyFlags = -1;

    /**
     * Inflation entry point: mapBindings fills a 7-slot array with the root, the tagged views and
     * the two id-mapped views, and the other constructor casts them.
     */
    public HomeScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    public HomeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 reserves one observer slot for each LiveData registered in
        // executeBindings, ids 0 to 5.
        super(bindingComponent, root, 6
                , (RoundedImageView) bindings[2]
                , (RelativeLayout) bindings[5]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[4]
        );
        // Removing the tags after mapping leaves the views with no binding markers.
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText2 = (TextView) bindings[3];
        this.titleText2.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Positions 1 and 2 are what select the branch in onItemClick.
        this.clickListenerOne = new PositionalClickListener(this, 1);
        this.clickListenerTwo = new PositionalClickListener(this, 2);
        // Schedules the first full bind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 128 is part of every mask tested in executeBindings, so
            // it alone forces all values to be re-read, and it is the only bit that attaches the
            // click listeners.
            this.mDirtyFlags = 128;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, so the caller learns that
        // this layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((HomeScreenViewModel2) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeScreenViewModel2 viewModel) {
        // Bit 64 is in every value mask except 0x80, so a new view model re-reads all six LiveData
        // and moves the observers to the new state's objects, but leaves the click listeners
        // untouched.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot given to updateLiveDataRegistration: 0 category title, 1 vendor
        // city, 2 content visible, 3 favorite, 4 search query, 5 accent colour; unknown slots
        // return false.
        switch (localFieldId) {
            case 0:
                return this.onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 1:
                return this.onChangeSubtitle((MutableLiveData<String>) object, fieldId);
            case 2:
                return this.onChangeLoadingState((NullSafeLiveData<Boolean>) object, fieldId);
            case 3:
                return this.onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return this.onChangeIcon((MutableLiveData<String>) object, fieldId);
            case 5:
                return this.onChangeCount((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLoadingState(NullSafeLiveData<Boolean> loadingState, int fieldId) {
        // Every onChange handler follows the same rule: only BR._all marks its bit and returns
        // true to request a rebind. Here bit 4 feeds mask 0xc4, the hidden state of imageView.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCount(MutableLiveData<Integer> count, int fieldId) {
        // Bit 32 is in 0xe2 and 0xe0, so a new accent colour both reloads the image and resets the
        // background.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEnabled(MutableLiveData<Boolean> enabled, int fieldId) {
        // Bit 8 is in 0xd8, so the favorite state and the subtitle text are recomputed.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(MutableLiveData<String> title, int fieldId) {
        // Bit 1 is only in 0xc1, which writes titleText.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(MutableLiveData<String> subtitle, int fieldId) {
        // Bit 2 is in 0xe2, so the image is reloaded with the new vendor city.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIcon(MutableLiveData<String> icon, int fieldId) {
        // Bit 16 is in 0xd8; the search query itself is re-read only when the item is not a
        // favorite.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int positionId, View v) {
        // Position 1 calls closeGuestLayer. Position 2 reads the search hint when the click
        // happens, because it is not observed, and passes the value, possibly null, to
        // openUrlAndTrack. A null view model, state or hint LiveData makes the click do nothing.
        switch (positionId) {
            case 1: {
                HomeScreenViewModel2 viewModel = this.viewModel;
                boolean viewModelNonNull = viewModel != null;
                if (viewModelNonNull) {
                    viewModel.closeGuestLayer();
                }
                break;
            }
            case 2: {
                HomeScreenViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    HomeScreenViewModel state = viewModel.getState();
                    if (state != null) {
                        LiveData searchHint = state.getSearchHint();
                        if (searchHint != null) {
                            viewModel.openUrlAndTrack((String) searchHint.getValue());
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a change arriving during the bind sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeScreenViewModel2 viewModel = this.viewModel;
        HomeScreenViewModel state;
        boolean contentVisible;
        boolean notFavorite;
        String categoryTitle;
        String vendorCity;
        Integer accentColor;
        // 0xff covers every base bit; when none is set, all values fall back to null or false, and
        // no view is written because each write checks its own mask.
        if ((0xffL & dirtyFlags) != 0) {
            if (viewModel != null) {
                state = viewModel.getState();
            } else {
                state = null;
            }
            // 0xc1 combines the category-title bit 1 with view model 64 and invalidate 128.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData categoryTitleData;
                if (state != null) {
                    categoryTitleData = state.getCategoryTitle();
                } else {
                    categoryTitleData = null;
                }
                // Re-registers slot 0 on the current LiveData, so its later changes come back
                // through onFieldChange case 0.
                this.updateLiveDataRegistration(0, categoryTitleData);
                if (categoryTitleData != null) {
                    categoryTitle = (String) categoryTitleData.getValue();
                } else {
                    categoryTitle = null;
                }
            } else {
                categoryTitle = null;
            }
            // Vendor city and accent colour are read together because the image load uses both; a
            // change in either refreshes both.
            if ((dirtyFlags & 0xe2L) != 0) {
                LiveData vendorCityData;
                LiveData accentColorData;
                if (state != null) {
                    vendorCityData = state.getVendorCity();
                    accentColorData = state.getAccentColor();
                } else {
                    vendorCityData = null;
                    accentColorData = null;
                }
                this.updateLiveDataRegistration(1, vendorCityData);
                this.updateLiveDataRegistration(5, accentColorData);
                if (vendorCityData != null) {
                    vendorCity = (String) vendorCityData.getValue();
                } else {
                    vendorCity = null;
                }
                if (accentColorData != null) {
                    accentColor = (Integer) accentColorData.getValue();
                } else {
                    accentColor = null;
                }
            } else {
                vendorCity = null;
                accentColor = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData contentVisibleData;
                if (state != null) {
                    contentVisibleData = state.isContentVisible();
                } else {
                    contentVisibleData = null;
                }
                this.updateLiveDataRegistration(2, contentVisibleData);
                // safeUnbox turns a null Boolean into false, so missing state counts as not
                // visible.
                contentVisible = ViewDataBinding.safeUnbox(contentVisibleData != null ? (Boolean) contentVisibleData.getValue() : null);
            } else {
                contentVisible = false;
            }
            // 0xd8 combines favorite 8, search query 16, view model 64 and invalidate 128.
            long favoriteFlags = dirtyFlags & 0xd8L;
            if (favoriteFlags != 0) {
                LiveData favoriteData;
                if (state != null) {
                    favoriteData = state.isFavorite();
                } else {
                    favoriteData = null;
                }
                this.updateLiveDataRegistration(3, favoriteData);
                // Example: a null favorite value unboxes to false, so notFavorite is true and bit
                // 0x200 is set, which enables the search query read below; a favorite sets 0x100
                // instead.
                notFavorite = !ViewDataBinding.safeUnbox(favoriteData != null ? (Boolean) favoriteData.getValue() : null);
                if (favoriteFlags != 0) {
                    if (notFavorite) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                notFavorite = false;
            }
        } else {
            notFavorite = false;
            state = null;
            vendorCity = null;
            accentColor = null;
            contentVisible = false;
            categoryTitle = null;
        }

        // The search query is only observed while the item is not a favorite
        String searchQuery;
        if ((dirtyFlags & 0x200L) != 0) {
            LiveData searchQueryData;
            if (state != null) {
                searchQueryData = state.getSearchQuery();
            } else {
                searchQueryData = null;
            }
            // Slot 4 is re-registered only on this branch.
            this.updateLiveDataRegistration(4, searchQueryData);
            if (searchQueryData != null) {
                searchQuery = (String) searchQueryData.getValue();
            } else {
                searchQuery = null;
            }
        } else {
            searchQuery = null;
        }

        // The derived bits 0x100 and 0x200 lie outside 0xd8, so this equals the earlier value.
        long favoriteFlags = dirtyFlags & 0xd8L;
        // Not a favorite gives the search query, or null if there is none; a favorite gives an
        // empty string; with no favorite-related bit the value is null, but it is then not
        // written.
        String subtitleText = favoriteFlags != 0 ? notFavorite ? searchQuery : "" : null;
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners never change, so they are attached only on full invalidation.
            this.imageView.setOnClickListener(this.clickListenerTwo);
            this.iconImage.setOnClickListener(this.clickListenerOne);
        }

        if ((dirtyFlags & 0xe0L) != 0) {
            // A null accent colour unboxes to 0, giving a ColorDrawable of colour 0.
            ViewBindingAdapter.setBackground(this.imageView, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(accentColor)));
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            ViewBindings.setHidden(this.imageView, contentVisible);
        }
        if ((dirtyFlags & 0xe2L) != 0) {
            // Passes the vendor city string and the raw accent colour, which may be null, plus the
            // view model, to ImageBinder.loadImage.
            ImageBinder.loadImage(this.imageView, vendorCity, null, viewModel, Boolean.FALSE, accentColor);
        }

        if (favoriteFlags != 0) {
            // The subtitle value goes to titleText2.
            TextViewBindingAdapter.setText(this.titleText2, subtitleText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, categoryTitle);
        }

    }
}
