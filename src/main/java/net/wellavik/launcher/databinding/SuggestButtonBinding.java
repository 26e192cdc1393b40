/*
 * Binds the suggest button block: a FrameLayout root containing an AppCompatButton with ID
 * btnSuggestButton, stored as button.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import uy.com.casamiento.launcher.R;

public final class SuggestButtonBinding {
    public final AppCompatButton button;
    public final FrameLayout rootView;

    public SuggestButtonBinding(FrameLayout rootView, AppCompatButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * There is no inflate here, so an existing view is bound, such as the include found by
     * VendorExpandedItemBinding. A missing button throws naming R.id.btnSuggestButton, and the
     * root is cast only once the button is found.
     */
    public static SuggestButtonBinding bind(View rootView) {
        AppCompatButton appCompatButton = (AppCompatButton) rootView.findViewById(R.id.btnSuggestButton);
        if (appCompatButton != null) {
            return new SuggestButtonBinding((FrameLayout) rootView, appCompatButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnSuggestButton)));
    }
}
