/*
 * Binds one MenuGroup to a row with an icon, a title and an expand arrow. The group's getters are
 * plain values read once per bind, not observed, since the local field count is 0. The row
 * therefore refreshes only when setMenuGroup sets bit 1 or invalidateAll sets bit 2.
 * executeBindings derives branch bits for expanded or collapsed and for submenu present or
 * missing, then uses them to pick the arrow drawable and to hide the arrow when there is nothing
 * to expand.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import net.wellavik.launcher.presentation.base.binding.ImageBinder;
import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.LauncherDrawables;
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup;
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem;

public class MenuGroupBindingImpl extends MenuGroupBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 means a new menu group and bit 2 a full invalidation; higher bits exist only in the
     * local copy during executeBindings.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView expandArrow;

    public MenuGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: root, icon, title and arrow.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    public MenuGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes nothing.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.expandArrow = (ImageView) bindings[3];
        this.expandArrow.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 0x3, so it forces every view to be rewritten.
            this.mDirtyFlags = 2;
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
        if (BR.menuGroup == variableId) {
            this.setMenuGroup((MenuGroup) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * A null group is allowed: the title and icon become null, the group counts as collapsed with
     * no submenu, and the arrow is hidden.
     */
    public void setMenuGroup(@Nullable MenuGroup menuGroup) {
        this.menuGroup = menuGroup;
        synchronized (this) {
            mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(BR.menuGroup);

        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        MenuGroup menuGroup = this.menuGroup;
        // Starts hidden and is cleared only when a submenu list exists and is not empty.
        int submenuGone = 1;
        List<MenuItem> menuGroupSubmenu = null;
        long groupFlags = dirtyFlags & 0x3L;
        String menuGroupIcon;
        boolean menuGroupExpanded;
        String menuGroupTitleMenu;
        int submenuMissing;
        if (groupFlags != 0) {
            if (menuGroup != null) {
                menuGroupTitleMenu = menuGroup.getTitleMenu();
                menuGroupIcon = menuGroup.getIcon();
                menuGroupExpanded = menuGroup.isExpanded();
                menuGroupSubmenu = menuGroup.getSubmenu();
            } else {
                menuGroupTitleMenu = null;
                menuGroupIcon = null;
                menuGroupExpanded = false;
            }

            if (groupFlags != 0) {
                // 0x20 for expanded and 0x10 for collapsed decide which drawable resource is read
                // below.
                if (menuGroupExpanded) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }

            if (menuGroupSubmenu == null) {
                submenuMissing = 1;
            } else {
                submenuMissing = 0;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                // 0x80 marks a null submenu and 0x40 a present one; 0x40 is what enables the size
                // check that follows.
                if (submenuMissing != 0) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 0x40;
                }
            }
        } else {
            menuGroupTitleMenu = null;
            menuGroupIcon = null;
            menuGroupExpanded = false;
            submenuMissing = 0;
        }

        // Is 1 only for a present but empty submenu. Example: an empty list gives 1, a list of
        // three items gives 0.
        int submenuEmpty = (dirtyFlags & 0x40L) != 0 && (menuGroupSubmenu != null ? menuGroupSubmenu.size() : 0) == 0 ? 1 : 0;
        int expandedIcon = (0x20L & dirtyFlags) != 0 ? LauncherDrawables.iconExpanded : 0;
        int collapsedIcon = (0x10L & dirtyFlags) != 0 ? LauncherDrawables.iconCollapsed : 0;
        long bindFlags = dirtyFlags & 0x3L;
        int arrowVisibility;
        if (bindFlags != 0) {
            // When collapsed, the collapsed drawable replaces the expanded one.
            if (!menuGroupExpanded) {
                expandedIcon = collapsedIcon;
            }
            // The arrow is hidden when the group has no submenu entries
            if (submenuMissing == 0) {
                submenuGone = submenuEmpty;
            }
            if (bindFlags != 0) {
                if (submenuGone != 0) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            // 8 and 0 are View.GONE and View.VISIBLE. Example: a null submenu leaves submenuGone
            // at 1, so the arrow is GONE; a list of two items makes it 0, so the arrow is VISIBLE.
            arrowVisibility = submenuGone != 0 ? 8 : 0;
        } else {
            // These defaults are never applied, because the writes below need the same mask.
            arrowVisibility = 0;
            expandedIcon = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is passed as a string to ImageBinder.setMipmapIcon.
            ImageBinder.setMipmapIcon(this.iconView, menuGroupIcon);
            TextViewBindingAdapter.setText(this.titleView, menuGroupTitleMenu);

            ImageBinder.setResource(this.expandArrow, expandedIcon);
            this.expandArrow.setVisibility(arrowVisibility);
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered.
        return false;
    }
}
