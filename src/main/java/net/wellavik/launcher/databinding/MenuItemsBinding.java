/*
 * Wraps an inflated layout whose root view is a LinearLayout. bind looks up the required menuItems
 * list by its id and returns both views together, or throws an exception that names the id when
 * the list is absent.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import net.wellavik.launcher.helpers.AnimatedExpandableListView;

import uy.com.casamiento.launcher.R;

public final class MenuItemsBinding {

    public final AnimatedExpandableListView menuItems;

    public final LinearLayout root;

    // The root view is passed in but not kept; "root" refers to the same layout.
    public MenuItemsBinding(LinearLayout rootView, AnimatedExpandableListView menuItems, LinearLayout root) {
        this.menuItems = menuItems;
        this.root = root;
    }

    public static MenuItemsBinding bind(View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to the shared error path below, with id
        // still holding the resource that was missing.
        missingId: {
            id = R.id.menuItems;
            AnimatedExpandableListView menuItems = (AnimatedExpandableListView) rootView.findViewById(id);
            if (menuItems == null) {
                break missingId;
            }

            LinearLayout root = (LinearLayout) rootView;

            return new MenuItemsBinding((LinearLayout) rootView, menuItems, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
