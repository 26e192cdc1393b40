/*
 * Wraps fragment_vendors_categories, whose FrameLayout root holds one required RecyclerView. bind
 * checks for the list and only then casts the root. inflate builds the tree detached, attaches it
 * when z is true and binds it.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import uy.com.casamiento.launcher.R;

public final class VendorsCategoriesBinding {
    public final RecyclerView recyclerView;
    public final FrameLayout rootView;

    public VendorsCategoriesBinding(FrameLayout frameLayout, RecyclerView recyclerView2, FrameLayout container) {
        this.rootView = frameLayout;
        this.recyclerView = recyclerView2;
    }

    public static VendorsCategoriesBinding bind(View view) {
        // A missing recyclerView throws NullPointerException naming R.id.recyclerView, before any
        // cast of the root.
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView);
        if (recyclerView2 != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            return new VendorsCategoriesBinding(frameLayout, recyclerView2, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }

    /**
     * viewGroup may be null only when z is false, since with z true addView is called on it.
     */
    public static VendorsCategoriesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_vendors_categories, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
