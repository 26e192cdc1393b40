/*
 * Abstract base for a menu item row binding. It holds the MenuItem and a
 * UserMenuAdapter.MenuTrackListener as variables, has no view fields, and leaves the binding logic
 * to subclasses.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem;
import net.wellavik.launcher.presentation.homescreen.widget.usermenu.UserMenuAdapter;

public abstract class MenuItemBinding extends ViewDataBinding {

    public UserMenuAdapter.MenuTrackListener menuActions;
    public MenuItem menuItem;

    public MenuItemBinding(Object object, View view, int localFieldCount) {
        super(object, view, localFieldCount);
    }
}
