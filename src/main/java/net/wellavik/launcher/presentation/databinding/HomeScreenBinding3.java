/*
 * Binds the home screen layout to a HomeScreenViewModel2 and a ScreenViewModel and forwards them
 * into four included layouts: the profile header, the toolbar, the bottom sheet and the user menu.
 * The setters record what changed as bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits, hands the home model to every included binding and the
 * countdown, hands the screen model to the toolbar only, and finally runs each included binding's
 * own bindings. Lifecycle owner, pending checks and invalidation are passed down to the same four
 * bindings.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;
import net.wellavik.launcher.presentation.homescreen.widget.Countdown;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

import nl.dionsegijn.konfetti.KonfettiView;

public class HomeScreenBinding3 extends HomeScreenBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Included layouts are keyed by the slot of their parent view: slot 1 holds the profile,
        // toolbar and user-menu layouts in slots 4, 6 and 7, and slot 2 holds the bottom sheet in
        // slot 5; the three arrays must keep the same length and order.
        INCLUDES.setIncludes(1
                , new String[] {"view_profile_home", "toolbar_home", "view_user_menu"}
                , new int[] {4, 6, 7}
                , new int[] {net.wellavik.launcher.presentation.R.layout.view_profile_home, net.wellavik.launcher.presentation.R.layout.toolbar_home, net.wellavik.launcher.presentation.R.layout.view_user_menu});
        INCLUDES.setIncludes(2
                , new String[] {"bottomsheet_home_cards"}
                , new int[] {5}
                , new int[] {net.wellavik.launcher.presentation.R.layout.bottomsheet_home_cards});
        // Views found by id land in slots 8 to 10, so 11 slots in all, matching the count given to
        // mapBindings.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(net.wellavik.launcher.presentation.R.id.confettiView, 8);
        VIEWS_WITH_IDS.put(net.wellavik.launcher.presentation.R.id.connectionErrorView, 9);
        VIEWS_WITH_IDS.put(net.wellavik.launcher.presentation.R.id.loadingView, 10);
    }

    @NonNull
    public final HomescreenHeaderBinding profileHomeBinding;
    @NonNull
    public final HomeToolbarBinding toolbarHomeBinding;
    @NonNull
    public final HomeScreenBinding bottomSheetBinding;
    /**
     * Dirty bits: 0x1 user menu changed, 0x2 screen model set, 0x4 home model set, 0x8 full
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public HomeScreenBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean onFieldChange(int code, @Nullable Object obj, int field) {
        switch (code) {
            case 0:
                return onChangeUserMenu((HomescreenItemBinding) obj, field);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // All included bindings get the same owner so their LiveData observers start and stop with
        // this screen.
        super.setLifecycleOwner(owner);
        profileHomeBinding.setLifecycleOwner(owner);
        bottomSheetBinding.setLifecycleOwner(owner);
        toolbarHomeBinding.setLifecycleOwner(owner);
        userMenu.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean set = false;
        if (net.wellavik.launcher.presentation.BR.baseViewModel == variableId) {
            setMvvmViewModel((ScreenViewModel) variable);
            set = true;
        } else if (net.wellavik.launcher.presentation.BR.homeModel == variableId) {
            setHomeViewModel((HomeScreenViewModel2) variable);
            set = true;
        }
        return set;
    }

    public final boolean onChangeUserMenu(HomescreenItemBinding userMenu, int fieldId) {
        if (fieldId == net.wellavik.launcher.presentation.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setMvvmViewModel(@Nullable ScreenViewModel mvvmViewModel) {
        // The value is stored first and then flagged; requestRebind schedules executeBindings,
        // which reads this field.
        this.mvvmViewModel = mvvmViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(net.wellavik.launcher.presentation.BR.baseViewModel);
        super.requestRebind();
    }

    public void setHomeViewModel(@Nullable HomeScreenViewModel2 homeViewModel) {
        this.homeViewModel = homeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(net.wellavik.launcher.presentation.BR.homeModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ScreenViewModel baseViewModelPresentationBaseMvvmScreenViewModel = mvvmViewModel;
        HomeScreenViewModel2 homeModel = homeViewModel;
        // 0xa is 0x2 or 0x8, and 0xc below is 0x4 or 0x8. Example: after only setMvvmViewModel,
        // dirtyFlags is 0x2, so the toolbar gets the new screen model but the home model is not
        // handed out again.
        long baseViewModelFlags = dirtyFlags & 0xaL;
        if ((dirtyFlags & 0xcL) != 0) {
            this.userMenu.setViewModel(homeModel);
            this.countdown.setViewModel(homeModel);
            this.profileHomeBinding.setViewModel(homeModel);
            this.toolbarHomeBinding.setHomeModel(homeModel);
            this.bottomSheetBinding.setViewModel(homeModel);
        }
        if (baseViewModelFlags != 0) {
            this.toolbarHomeBinding.setBaseViewModel(baseViewModelPresentationBaseMvvmScreenViewModel);
        }
        // These run on every pass, even with no dirty bits here, so changes the included bindings
        // tracked themselves are flushed too.
        ViewDataBinding.executeBindingsOn(profileHomeBinding);
        ViewDataBinding.executeBindingsOn(bottomSheetBinding);
        ViewDataBinding.executeBindingsOn(toolbarHomeBinding);
        ViewDataBinding.executeBindingsOn(userMenu);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileHomeBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomSheetBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarHomeBinding.hasPendingBindings()) {
            return true;
        }
        if (userMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x8 alone selects both blocks in executeBindings.
            mDirtyFlags = 0x8L;
        }
        profileHomeBinding.invalidateAll();
        bottomSheetBinding.invalidateAll();
        toolbarHomeBinding.invalidateAll();
        userMenu.invalidateAll();
        requestRebind();
    }

    public HomeScreenBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The field count of 1 matches the single code handled in onFieldChange; slot 0 is the
        // overlay container, 1 the coordinator layout, 2 the content container and 3 the
        // countdown.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[2]
                , (HomescreenItemBinding) bindings[7]
                , (CoordinatorLayout) bindings[1]
                , (Countdown) bindings[3]
                , (ConnectionErrorView) bindings[9]
                , (CorporateLoadingView) bindings[10]
                , (FrameLayout) bindings[0]
                , (KonfettiView) bindings[8]
        );
        this.contentContainer.setTag(null);
        // setContainedBinding links each included binding to this one, so its rebind requests go
        // through this binding.
        setContainedBinding(userMenu);
        this.coordinatorLayout.setTag(null);
        this.countdown.setTag(null);
        this.profileHomeBinding = (HomescreenHeaderBinding) bindings[4];
        setContainedBinding(this.profileHomeBinding);
        this.toolbarHomeBinding = (HomeToolbarBinding) bindings[6];
        setContainedBinding(this.toolbarHomeBinding);
        this.bottomSheetBinding = (HomeScreenBinding) bindings[5];
        setContainedBinding(this.bottomSheetBinding);
        this.overlayContainer.setTag(null);
        this.setRootTag(root);
        // Replaces the initial all-ones flags with 0x8, so the first pass pushes both models into
        // every included binding.
        invalidateAll();
    }
}
