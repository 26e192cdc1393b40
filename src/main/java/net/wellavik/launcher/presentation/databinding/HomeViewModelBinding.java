/*
 * Declares a binding that keeps a HomeScreenViewModel2 in homeViewModel and leaves to subclasses
 * how setHomeViewModel records it and schedules a rebind.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;

public abstract class HomeViewModelBinding extends ViewDataBinding {
    public HomeScreenViewModel2 homeViewModel;

    public HomeViewModelBinding(final Object bindingComponent, final View root, final int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setHomeViewModel(@Nullable HomeScreenViewModel2 homeViewModel);
}
