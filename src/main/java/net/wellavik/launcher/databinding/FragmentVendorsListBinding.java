/*
 * Inflates and binds the vendors list screen: a CoordinatorLayout root holding an app bar, a
 * collapsing toolbar layout, a toolbar, a title and a RecyclerView. inflate creates the layout and
 * passes its root to bind. bind finds every child or throws, naming the first missing ID. All
 * fields are final and set once in the constructor.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import uy.com.casamiento.launcher.R;

public final class FragmentVendorsListBinding {
    public final AppBarLayout appBarLayout;
    public final RecyclerView recyclerView;
    /**
     * Holds the root itself, which bind casts to CoordinatorLayout rather than finding by ID. The
     * constructor receives that same object twice, and this field is the one that keeps it.
     */
    public final CoordinatorLayout rootViewCoord;
    public final MaterialToolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public final TextView toolbarTitle;

    public FragmentVendorsListBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, RecyclerView recyclerView, CoordinatorLayout rootViewCoord, MaterialToolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView toolbarTitle) {
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.rootViewCoord = rootViewCoord;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Inflates with attachToParent false so that the root gets layout parameters from parent
     * without being added to it, then adds the root itself when asked. parent must be non-null
     * whenever attachToParent is true, because addView is called on it.
     */
    public static FragmentVendorsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vendors_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVendorsListBinding bind(View rootView) {
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                // This cast sits between the lookups, so a root that is not a CoordinatorLayout
                // throws ClassCastException only after the app bar and the list have been found.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                id = R.id.toolbar;
                MaterialToolbar materialToolbar = (MaterialToolbar) rootView.findViewById(R.id.toolbar);
                if (materialToolbar != null) {
                    id = R.id.toolbarLayout;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(R.id.toolbarLayout);
                    if (collapsingToolbarLayout != null) {
                        id = R.id.toolbarTitle;
                        TextView textView = (TextView) rootView.findViewById(R.id.toolbarTitle);
                        if (textView != null) {
                            return new FragmentVendorsListBinding(coordinatorLayout, appBarLayout, recyclerView, coordinatorLayout, materialToolbar, collapsingToolbarLayout, textView);
                        }
                    }
                }
            }
        }
        // id holds the ID whose lookup returned null, and getResourceName turns it into a
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
