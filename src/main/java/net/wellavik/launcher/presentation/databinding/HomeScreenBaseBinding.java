/*
 * Holds the home screen's shared view references and its two view-model slots, so callers can
 * reach the content and overlay containers, the coordinator layout, the countdown widget and the
 * included user-menu binding through this type. A subclass supplies all binding logic; this class
 * only stores what its constructor receives.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;
import net.wellavik.launcher.presentation.homescreen.widget.Countdown;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class HomeScreenBaseBinding extends ViewDataBinding {
    /**
     * HomeScreenBinding3 writes these two fields in its setters and reads them in executeBindings.
     */
    public HomeScreenViewModel2 homeViewModel;
    public ScreenViewModel mvvmViewModel;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final HomescreenItemBinding userMenu;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final Countdown countdown;
    @NonNull
    public final FrameLayout overlayContainer;

    public HomeScreenBaseBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final FrameLayout contentContainer
            , final HomescreenItemBinding userMenu
            , final CoordinatorLayout coordinatorLayout
            , final Countdown countdown
            , final ConnectionErrorView connectionErrorView
            , final CorporateLoadingView loadingView
            , final FrameLayout overlayContainer
            , final KonfettiView confettiView
    ) {
        // The superclass must be built first; localFieldCount sizes the table of observed fields,
        // whose codes are the ones the subclass handles in onFieldChange.
        super(bindingComponent, root, localFieldCount);
        this.contentContainer = contentContainer;
        this.userMenu = userMenu;
        this.coordinatorLayout = coordinatorLayout;
        this.countdown = countdown;
        this.overlayContainer = overlayContainer;
    }
}
