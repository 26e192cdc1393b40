/*
 * Passes a view click down a chain of overridable hooks, onClick to onViewClicked to handleClick,
 * so a subclass can override any one level; showMessage forwards to Toasts.
 */
package com.talsano.surveys.presentation.base;

import android.content.Context;
import android.view.View;

import com.talsano.surveys.presentation.form.Toasts;

/**
 * A click handler whose screens override onClick, onViewClicked or handleClick.
 */
public abstract class ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    public void onViewClicked(View view) {
        handleClick(view);
    }

    /**
     * Empty by default, so a click that no subclass handles does nothing.
     */
    public void handleClick(View view) {
    }

    public static void showMessage(Context context, String message) {
        Toasts.showToast(context, message);
    }
}
