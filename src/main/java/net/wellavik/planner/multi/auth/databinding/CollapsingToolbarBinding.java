/*
 * Gives typed references to the views of the layout behind AuthLayouts.collapsingLayoutId once
 * they are found by id. inflate inflates that layout and passes the root to bind. bind checks each
 * required view in turn and builds the binding only when none is missing; otherwise it throws,
 * naming the missing id.
 */
package net.wellavik.planner.multi.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.auth.AuthLayouts;
import net.wellavik.planner.multi.auth.AuthViewIds;

public final class CollapsingToolbarBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final MaterialToolbar toolbar;


    /**
     * Parameter order differs from the field order (toolbar comes before collapsingToolbar), so it
     * must match bind's call. Because the types are distinct, a swap fails to compile.
     */
    public CollapsingToolbarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
                                     @NonNull FrameLayout contentFrame, @NonNull MaterialToolbar toolbar,
                                     @NonNull CollapsingToolbarLayout collapsingToolbar) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that the root itself reaches bind, then adds it to parent when
     * asked. A null parent with attachToParent true throws NullPointerException.
     */
    public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AuthLayouts.collapsingLayoutId, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run appBar, contentFrame, toolbar, then collapsingToolbar, and stop at the first
     * null; id keeps the failing one for the message. The root must be a CoordinatorLayout, or the
     * cast throws ClassCastException.
     */
    public static CollapsingToolbarBinding bind(@NonNull View rootView) {
        int id;
        id = AuthViewIds.appBar;
        AppBarLayout appbar = rootView.findViewById(id);
        if (appbar != null) {
            id = AuthViewIds.contentFrame;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame != null) {
                id = AuthViewIds.toolbar;
                MaterialToolbar toolbar = rootView.findViewById(id);
                if (toolbar != null) {
                    id = AuthViewIds.collapsingToolbar;
                    CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
                    if (collapsingToolbar != null)
                        return new CollapsingToolbarBinding((CoordinatorLayout) rootView, appbar, contentFrame, toolbar, collapsingToolbar);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
