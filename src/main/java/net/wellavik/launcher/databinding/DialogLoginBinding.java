/*
 * Wraps the dialog_login layout, which has a RelativeLayout root. bind requires appBarLayout,
 * rlContainer and toolbar, in that order, and stops at the first one not found. inflate produces
 * the tree that bind reads and attaches it to a parent only when asked.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;

import net.wellavik.planner.ui.views.actionbar.CenteredToolbar;

import uy.com.casamiento.launcher.R;

public final class DialogLoginBinding {
    public final AppBarLayout appBarLayout;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rootView;
    public final CenteredToolbar toolbar;

    public DialogLoginBinding(RelativeLayout relativeLayout, AppBarLayout appBarLayout2, RelativeLayout relativeLayout2, CenteredToolbar centeredToolbar) {
        this.rootView = relativeLayout;
        this.appBarLayout = appBarLayout2;
        this.rlContainer = relativeLayout2;
        this.toolbar = centeredToolbar;
    }

    public static DialogLoginBinding bind(View view) {
        // i is updated before each lookup. If rlContainer were absent, i would still be
        // R.id.rlContainer when control falls to the throw, so the message names it.
        int i = R.id.appBarLayout;
        AppBarLayout appBarLayout2 = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        if (appBarLayout2 != null) {
            i = R.id.rlContainer;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rlContainer);
            if (relativeLayout != null) {
                i = R.id.toolbar;
                // A view under this id that is not a CenteredToolbar throws ClassCastException at
                // the cast instead of reaching the missing-view error.
                CenteredToolbar centeredToolbar = (CenteredToolbar) view.findViewById(R.id.toolbar);
                if (centeredToolbar != null) {
                    return new DialogLoginBinding((RelativeLayout) view, appBarLayout2, relativeLayout, centeredToolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached, then added by hand when z is true, so bind sees the layout root. A
        // null parent with z true throws at addView.
        View inflate = layoutInflater.inflate(R.layout.dialog_login, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
