/*
 * Wraps a root LinearLayout that has no bound children.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class SimpleLinearBinding {

    @NonNull
    public final LinearLayout rootView;

    public SimpleLinearBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleLinearBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming rootView. A non-null root of
        // another class fails on the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new SimpleLinearBinding((LinearLayout) rootView);
    }
}
