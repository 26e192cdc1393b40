package com.talsano.surveys.presentation.theming;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.talsano.surveys.entities.ThemeColorScheme;

/**
 * The round mark of a single choice (radio buttons).
 */
public class UncheckedRadioDrawable extends ThemedButtonDrawable {
    public UncheckedRadioDrawable(Context context, ThemeColorScheme colorScheme) {
        // OVAL makes the mark round; checked and unchecked looks come from ThemedButtonDrawable.
        super(context, colorScheme, GradientDrawable.OVAL);
    }
}
