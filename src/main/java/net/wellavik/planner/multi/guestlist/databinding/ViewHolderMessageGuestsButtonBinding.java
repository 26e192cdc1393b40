/*
 * Wraps a LinearLayout button row that has no required children, so bind only checks that the view
 * is non-null and casts it.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ViewHolderMessageGuestsButtonBinding {

    @NonNull
    public final LinearLayout rootView;

    public ViewHolderMessageGuestsButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHolderMessageGuestsButtonBinding bind(@NonNull View rootView) {
        // A null rootView fails here with a NullPointerException whose message is "rootView". A
        // view that is not a LinearLayout fails at the cast on the next line with
        // ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        LinearLayout rootLayout = (LinearLayout) rootView;
        return new ViewHolderMessageGuestsButtonBinding(rootLayout, rootLayout);
    }
}
