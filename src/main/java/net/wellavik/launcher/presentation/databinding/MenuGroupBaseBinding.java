/*
 * Abstract base for a menu group row binding: holds the MenuGroup variable and the icon view
 * passed in by the subclass constructor, and leaves all binding logic to the subclass.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup;

public abstract class MenuGroupBaseBinding extends ViewDataBinding {

    public MenuGroup menuGroup;
    @NonNull
    public final ImageView iconView;

    public MenuGroupBaseBinding(Object object, View view, int localFieldCount, ImageView imageView) {
        super(object, view, localFieldCount);
        this.iconView = imageView;
    }
}
