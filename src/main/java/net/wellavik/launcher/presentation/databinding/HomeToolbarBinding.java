/*
 * Abstract data-binding base for a home-screen toolbar layout. It holds final references to the
 * avatar, icon, container, toolbar, title and subtitle views, plus two mutable view-model fields
 * that start out null. A concrete binding must implement the two abstract setters to receive the
 * models.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;

public abstract class HomeToolbarBinding extends ViewDataBinding {
    public final RoundedImageView avatar;
    public final ConstraintLayout container;
    public final ImageView icon;
    public HomeScreenViewModel2 homeModel;
    public ScreenViewModel baseViewModel;
    public final Toolbar toolbar;
    public final TextView title;
    public final TextView subtitle;

    /**
     * The views arrive already resolved by the caller. The constructor stores them and passes only
     * the binding component, root and local field count on to ViewDataBinding.
     */
    public HomeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView alert, ImageView icon, RoundedImageView avatar, ConstraintLayout container, Toolbar toolbar, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.avatar = avatar;
        this.container = container;
        this.toolbar = toolbar;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Each setter is the typed entry point for one layout variable, so a concrete subclass decides
     * how a new model marks bindings dirty.
     */
    public abstract void setHomeModel(HomeScreenViewModel2 model);

    public abstract void setBaseViewModel(ScreenViewModel viewModel);
}
