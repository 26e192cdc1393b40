package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData;

/**
 * Binds the home toolbar layout to two view models and routes its four click listeners back
 * through onItemClick by position. Dirty bits: 0x1 to 0x400 are the eleven observed fields by
 * local field id, 0x800 baseViewModel, 0x1000 homeModel, 0x2000 invalidateAll, and higher bits are
 * branch flags set only inside executeBindings.
 */
public class ToolbarHomeBinding extends HomeToolbarBinding implements net.wellavik.launcher.presentation.generated.callback.PositionalClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot 9 of the bindings array; it is passed to the superclass as its first view.
        VIEWS_WITH_IDS.put(net.wellavik.launcher.presentation.R.id.arrow, 9);
    }

    @NonNull
    public final TextView badgeText;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View.OnClickListener clickCallbackTwo;
    @NonNull
    public final View.OnClickListener clickCallbackOne;
    @NonNull
    public final View.OnClickListener clickCallbackThree;
    @NonNull
    public final View.OnClickListener clickCallbackFour;
    /**
     * Starts with every bit set so the first executeBindings refreshes everything; the
     * constructor's invalidateAll then narrows it to 0x2000.
     */
    public long mDirtyFlags = -1L;

    public ToolbarHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the number of views in the bindings array; the second constructor reads slots 0
        // through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean onFieldChange(int code, @Nullable Object obj, int field) {
        // The code is the local field id passed to updateLiveDataRegistration, so each case must
        // match the id used there, for example unreadCount is registered as 10 and handled by case
        // 10.
        switch (code) {
            case 0:
                return onChangeIsVisible((net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData) obj, field);
            case 1:
                return onChangeDescription((MutableLiveData) obj, field);
            case 2:
                return onChangeProgress((MutableLiveData) obj, field);
            case 3:
                return onChangeShowBadge((net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData) obj, field);
            case 4:
                return onChangeLabel((MutableLiveData) obj, field);
            case 5:
                return onChangeHint((MutableLiveData) obj, field);
            case 6:
                return onChangeIsLoading((net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData) obj, field);
            case 7:
                return onChangeIsCollapsed((MutableLiveData) obj, field);
            case 8:
                return onChangeCaption((MutableLiveData) obj, field);
            case 9:
                return onChangeSubtitle((MutableLiveData) obj, field);
            case 10:
                return onChangeUnreadCount((MutableLiveData) obj, field);
            default:
                return false;
        }
    }

    /**
     * Returns false for any variable id other than baseViewModel and homeModel, so the caller can
     * tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean set = false;
        if (net.wellavik.launcher.presentation.BR.baseViewModel == variableId) {
            setBaseViewModel((net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel) variable);
            set = true;
        } else if (net.wellavik.launcher.presentation.BR.homeModel == variableId) {
            setHomeModel((net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2) variable);
            set = true;
        }
        return set;
    }

    @Override
    public void setBaseViewModel(@Nullable net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel baseViewModel) {
        this.baseViewModel = baseViewModel;
        synchronized (this) {
            // 0x800 is included in every mask that reads the badge count, so a new view model
            // refreshes the badge and re-registers its LiveData.
            this.mDirtyFlags |= 2048;
        }
        this.notifyPropertyChanged(net.wellavik.launcher.presentation.BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public void setHomeModel(@Nullable net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2 homeModel) {
        this.homeModel = homeModel;
        synchronized (this) {
            // 0x1000 is part of 0x33ff and every state mask, so a new home model re-reads all
            // state-driven values.
            this.mDirtyFlags |= 4096;
        }
        this.notifyPropertyChanged(net.wellavik.launcher.presentation.BR.homeModel);
        super.requestRebind();
    }

    /**
     * Each onChange handler only reacts to BR._all, which is the whole-value change signal for an
     * observed LiveData; any other field id is ignored and returns false.
     */
    public final boolean onChangeUnreadCount(MutableLiveData<Integer> unreadCount, int fieldId) {
        if (fieldId == net.wellavik.launcher.presentation.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIsLoading(NullSafeLiveData<Boolean> isLoading, int fieldId) {
        if (fieldId == net.wellavik.launcher.presentation.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(MutableLiveData<String> subtitle, int fieldId) {
        if (fieldId == net.wellavik.launcher.presentation.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIsVisible(NullSafeLiveData<Boolean> isVisible, int fieldId) {
        if (fieldId == net.wellavik.launcher.presentation.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeShowBadge(NullSafeLiveData<Boolean> showBadge, int fieldId) {
        if (fieldId == net.wellavik.launcher.presentation.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLabel(MutableLiveData<String> label, int fieldId) {
        if (fieldId == net.wellavik.launcher.presentation.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, @Nullable View clickInstance) {
        switch (position) {
            case 1: {
                // Reads the field once into a local so a concurrent setHomeModel cannot change it
                // between the null check and the call.
                net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2 homeModel = this.homeModel;
                if (homeModel != null) {
                    net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel homeModelState =
                            homeModel.getState();
                    if (homeModelState != null) {
                        LiveData categorySubtitle = homeModelState.getCategorySubtitle();
                        if (categorySubtitle != null) {
                            // Passes the current category subtitle value, which may be null, as
                            // the URL, along with a fixed tracking script string.
                            homeModel.openUrlWithTracking((String) categorySubtitle.getValue(), "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+dt-messages+native', 0, 1);");
                        }
                    }
                }
                break;
            }
            case 2: {
                // Unlike case 1 this reads the field directly each time rather than through a
                // local copy.
                if ((homeModel != null)) {
                    homeModel.showPlannerInit();
                }
                break;
            }
            case 3: {
                if ((homeModel != null)) {
                    homeModel.onGuestLayerRequested();
                }
                break;
            }
            case 4: {
                if ((homeModel != null)) {
                    homeModel.showLinksLayer();
                }
                break;
            }
        }
    }

    public final boolean onChangeProgress(MutableLiveData<Integer> progress, int fieldId) {
        if (fieldId == net.wellavik.launcher.presentation.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIsCollapsed(MutableLiveData<Boolean> isCollapsed, int fieldId) {
        if (fieldId == net.wellavik.launcher.presentation.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeHint(MutableLiveData<String> hint, int fieldId) {
        if (fieldId == net.wellavik.launcher.presentation.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDescription(MutableLiveData<String> description, int fieldId) {
        if (fieldId == net.wellavik.launcher.presentation.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCaption(MutableLiveData<String> caption, int fieldId) {
        if (fieldId == net.wellavik.launcher.presentation.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reads and clears the flags under the lock, so changes that arrive during this pass set
        // new bits and trigger another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel baseViewModel = this.baseViewModel;
        net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2 homeModel = this.homeModel;
        // 0x2c00 is unreadCount (0x400), baseViewModel (0x800) and invalidateAll (0x2000).
        long unreadCountFlags = dirtyFlags & 0x2c00L;
        Integer unreadCountValue;
        boolean hasUnreadCount;
        if (unreadCountFlags != 0L) {
            LiveData unreadCount;
            if (baseViewModel != null) {
                unreadCount = baseViewModel.getBadgeCount();
            } else {
                unreadCount = null;
            }
            // Registers the current badge LiveData under id 10, or clears that slot when there is
            // no view model, so only the live source is observed.
            updateLiveDataRegistration(10, unreadCount);
            if (unreadCount != null) {
                unreadCountValue = (Integer) unreadCount.getValue();
            } else {
                unreadCountValue = null;
            }
            hasUnreadCount = unreadCountValue != null;
            if (unreadCountFlags != 0L) {
                if (hasUnreadCount) {
                    // The branch bits record whether the count exists; the code below reads
                    // 0x20000 for visibility and 0x200000 for the text.
                    dirtyFlags = dirtyFlags | 0x20000L | 0x200000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x100000L;
                }
            }
        } else {
            unreadCountValue = null;
            hasUnreadCount = false;
        }
        net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel homeModelState;
        boolean isVisibleValue;
        String hintValue;
        String labelValue;
        boolean isExpanded;
        Integer progressValue;
        boolean isLoadingValue;
        String subtitleValue;
        boolean showBadgeValue;
        String captionValue;
        // 0x33ff covers all the home state fields plus both view model bits and invalidateAll;
        // only 0x400 (unreadCount) is left out.
        if ((dirtyFlags & 0x33ffL) != 0L) {
            if (homeModel != null) {
                homeModelState = homeModel.getState();
            } else {
                homeModelState = null;
            }
            if ((dirtyFlags & 0x3001L) != 0L) {
                LiveData isVisible;
                if (homeModelState != null) {
                    isVisible = homeModelState.isVisible();
                } else {
                    isVisible = null;
                }
                updateLiveDataRegistration(0, isVisible);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value hides the menu button.
                isVisibleValue = ViewDataBinding.safeUnbox(isVisible != null ? (Boolean) isVisible.getValue() : null);
            } else {
                isVisibleValue = false;
            }
            if ((dirtyFlags & 0x3024L) != 0L) {
                LiveData progress;
                LiveData hint;
                if (homeModelState != null) {
                    progress = homeModelState.getProgress();
                    hint = homeModelState.getHint();
                } else {
                    progress = null;
                    hint = null;
                }
                updateLiveDataRegistration(2, progress);
                updateLiveDataRegistration(5, hint);
                if (progress != null) {
                    progressValue = (Integer) progress.getValue();
                } else {
                    progressValue = null;
                }
                if (hint != null) {
                    hintValue = (String) hint.getValue();
                } else {
                    hintValue = null;
                }
            } else {
                progressValue = null;
                hintValue = null;
            }
            if ((dirtyFlags & 0x3008L) != 0L) {
                LiveData showBadge;
                if (homeModelState != null) {
                    showBadge = homeModelState.getShowBadge();
                } else {
                    showBadge = null;
                }
                updateLiveDataRegistration(3, showBadge);
                showBadgeValue = ViewDataBinding.safeUnbox(showBadge != null ? (Boolean) showBadge.getValue() : null);
            } else {
                showBadgeValue = false;
            }
            if ((dirtyFlags & 0x3010L) != 0L) {
                LiveData label;
                if (homeModelState != null) {
                    label = homeModelState.getLabel();
                } else {
                    label = null;
                }
                updateLiveDataRegistration(4, label);
                if (label != null) {
                    labelValue = (String) label.getValue();
                } else {
                    labelValue = null;
                }
            } else {
                labelValue = null;
            }
            if ((dirtyFlags & 0x3040L) != 0L) {
                LiveData isLoading;
                if (homeModelState != null) {
                    isLoading = homeModelState.isLoading();
                } else {
                    isLoading = null;
                }
                updateLiveDataRegistration(6, isLoading);
                isLoadingValue = ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
            } else {
                isLoadingValue = false;
            }
            long isCollapsedFlags = dirtyFlags & 0x3082L;
            if (isCollapsedFlags != 0L) {
                LiveData isCollapsed;
                if (homeModelState != null) {
                    isCollapsed = homeModelState.isCollapsed();
                } else {
                    isCollapsed = null;
                }
                updateLiveDataRegistration(7, isCollapsed);
                // The stored value is inverted. A null isCollapsed unboxes to false, so the result
                // is treated as expanded.
                isExpanded = !ViewDataBinding.safeUnbox(isCollapsed != null ? (Boolean) isCollapsed.getValue() : null);
                if (isCollapsedFlags != 0L) {
                    if (isExpanded) {
                        // 0x8000 means expanded, and it is the only condition under which the
                        // description is read below.
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                isExpanded = false;
            }
            if ((dirtyFlags & 0x3300L) != 0L) {
                LiveData caption;
                LiveData subtitle;
                if (homeModelState != null) {
                    caption = homeModelState.getCaption();
                    subtitle = homeModelState.getSubtitle();
                } else {
                    caption = null;
                    subtitle = null;
                }
                updateLiveDataRegistration(8, caption);
                updateLiveDataRegistration(9, subtitle);
                if (caption != null) {
                    captionValue = (String) caption.getValue();
                } else {
                    captionValue = null;
                }
                if (subtitle != null) {
                    subtitleValue = (String) subtitle.getValue();
                } else {
                    subtitleValue = null;
                }
            } else {
                captionValue = null;
                subtitleValue = null;
            }
        } else {
            isExpanded = false;
            captionValue = null;
            isLoadingValue = false;
            isVisibleValue = false;
            showBadgeValue = false;
            progressValue = null;
            hintValue = null;
            subtitleValue = null;
            labelValue = null;
            homeModelState = null;
        }
        String descriptionValue;
        // Description is read only when expanded. A change to description alone (0x2) sets no
        // 0x8000 bit, so it refreshes the title only while expanded.
        if ((dirtyFlags & 0x8000L) != 0L) {
            LiveData description;
            if (homeModelState != null) {
                description = homeModelState.getDescription();
            } else {
                description = null;
            }
            updateLiveDataRegistration(1, description);
            if (description != null) {
                descriptionValue = (String) description.getValue();
            } else {
                descriptionValue = null;
            }
        } else {
            descriptionValue = null;
        }
        boolean showUnreadCount;
        String unreadCountText;
        if ((dirtyFlags & 0x220000L) != 0L) {
            int count = ViewDataBinding.safeUnbox(unreadCountValue);
            // the count is shown only when it is positive
            showUnreadCount = (dirtyFlags & 0x20000L) != 0L && count > 0;
            unreadCountText = (dirtyFlags & 0x200000L) != 0L ? String.valueOf(count) : null;
        } else {
            unreadCountText = null;
            showUnreadCount = false;
        }
        if ((dirtyFlags & 0x3082L) != 0L) {
            if (!isExpanded) {
                // When collapsed the title is set to an empty string instead of the description.
                descriptionValue = "";
            }
        } else {
            // Outside 0x3082 the title text is not written below, so this null is never applied.
            descriptionValue = null;
        }
        long badgeFlags = dirtyFlags & 0x2c00L;
        int unreadCountVisibility;
        if (badgeFlags != 0L) {
            // With no count value at all the badge is hidden and its text is cleared, whatever the
            // branch above computed.
            if (!hasUnreadCount) {
                showUnreadCount = false;
            }
            if (!hasUnreadCount) {
                unreadCountText = null;
            }
            if (badgeFlags != 0L) {
                dirtyFlags |= showUnreadCount ? 0x80000L : 0x40000L;
            }
            unreadCountVisibility = showUnreadCount ? View.VISIBLE : View.GONE;
        } else {
            // Not used: the badge view is only written when 0x2c00 is set.
            unreadCountVisibility = View.VISIBLE;
            unreadCountText = null;
        }
        if ((dirtyFlags & 0x2c00L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, unreadCountText);
            this.badgeText.setVisibility(unreadCountVisibility);
        }
        // Listeners and the messages icon are set only on invalidateAll (0x2000), because they
        // never depend on observed data.
        if ((dirtyFlags & 0x2000L) != 0L) {
            this.menuButton.setOnClickListener(clickCallbackTwo);
            this.icon.setOnClickListener(clickCallbackOne);
            ImageView icon = this.icon;
            net.wellavik.launcher.presentation.base.binding.ImageBinder.setDrawable(icon,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), net.wellavik.launcher.presentation.R.drawable.hsc_ic_messages));
            this.container.setOnClickListener(clickCallbackThree);
            this.subtitle.setOnClickListener(clickCallbackFour);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            net.wellavik.launcher.presentation.base.binding.ViewBindings.setHidden(this.menuButton, !isVisibleValue);
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            net.wellavik.launcher.presentation.base.binding.ImageBinder.animateScale(this.menuButton, showBadgeValue);
        }
        if ((dirtyFlags & 0x3082L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, descriptionValue);
        }
        if ((dirtyFlags & 0x3040L) != 0L) {
            // All five views share the one isLoading flag: they are hidden while loading.
            net.wellavik.launcher.presentation.base.binding.ViewBindings.setHidden(this.icon, isLoadingValue);
            net.wellavik.launcher.presentation.base.binding.ViewBindings.setHidden(this.container, isLoadingValue);
            net.wellavik.launcher.presentation.base.binding.ViewBindings.setHidden(this.toolbar, isLoadingValue);
            net.wellavik.launcher.presentation.base.binding.ViewBindings.setHidden(this.title, isLoadingValue);
            net.wellavik.launcher.presentation.base.binding.ViewBindings.setHidden(this.subtitle, isLoadingValue);
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            // The progress Integer is used as a background color; loadImage below receives the
            // same value too.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.avatar, androidx.databinding.adapters.Converters.convertColorToDrawable(progressValue));
        }
        if ((dirtyFlags & 0x3024L) != 0L) {
            // 0x3024 includes 0x4, so a change in progress also reloads the image, and a change in
            // hint alone refreshes the background as well.
            net.wellavik.launcher.presentation.base.binding.ImageBinder.loadImage(this.avatar, hintValue, null, homeModel, Boolean.FALSE, progressValue);
        }
        if ((dirtyFlags & 0x3010L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, labelValue);
        }
        if ((dirtyFlags & 0x3300L) != 0L) {
            // Subtitle text is built from both caption and subtitle, so a change in either one
            // rewrites the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, subtitleValue != null ? subtitleValue : captionValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked; the branch bits above 0x2000 are never
            // stored, so any non-zero value means real pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with the single 0x2000 bit, which every mask in
            // executeBindings includes.
            this.mDirtyFlags = 8192;
        }
        this.requestRebind();
    }

    public ToolbarHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Eleven local fields, ids 0 to 10, match the cases in onFieldChange.
        super(bindingComponent, root, 11
                , (ImageView) bindings[9]
                , (ImageView) bindings[1]
                , (RoundedImageView) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (Toolbar) bindings[0]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
        );
        this.badgeText = (TextView) bindings[2];
        // Clearing the binding tags keeps later lookups from treating these views as unbound.
        this.badgeText.setTag(null);
        this.menuButton = (ImageView) bindings[3];
        this.menuButton.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.avatar.setTag(null);
        this.container.setTag(null);
        this.toolbar.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.setRootTag(root);
        // listeners
        this.clickCallbackTwo = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 2);
        this.clickCallbackOne = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 1);
        this.clickCallbackThree = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 3);
        this.clickCallbackFour = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 4);
        invalidateAll();
    }
}
