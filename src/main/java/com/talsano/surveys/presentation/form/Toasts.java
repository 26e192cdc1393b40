/*
 * A static helper that shows a message as a short toast; the private constructor prevents
 * instantiation.
 */
package com.talsano.surveys.presentation.form;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages of the survey screens.
 */
public final class Toasts {
    private Toasts() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
