package com.talsano.surveys.presentation.theming;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.talsano.surveys.entities.ThemeColorScheme;

/**
 * The square mark of a choice among several (check boxes).
 */
public class CheckedRadioDrawable extends ThemedButtonDrawable {
    public CheckedRadioDrawable(Context context, ThemeColorScheme colorScheme) {
        // RECTANGLE makes the mark square; the checked and unchecked looks come from
        // ThemedButtonDrawable.
        super(context, colorScheme, GradientDrawable.RECTANGLE);
    }
}
