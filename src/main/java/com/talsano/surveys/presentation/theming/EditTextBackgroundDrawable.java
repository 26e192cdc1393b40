/*
 * Builds a text-input background with a fill in the scheme's primary background colour, an outline
 * in its secondary text colour and the shared corner radius.
 */
package com.talsano.surveys.presentation.theming;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.talsano.surveys.DimenIds;
import com.talsano.surveys.entities.ThemeColorScheme;

/**
 * The outlined box of a text input.
 */
public class EditTextBackgroundDrawable extends GradientDrawable {
    public EditTextBackgroundDrawable(Context context, ThemeColorScheme colorScheme) {
        setColor(colorScheme.backgroundPrimary);
        // The stroke is about 1 dp and at least 1 px: a density of 2.625 gives 3, and 0.4 rounds
        // to 0 and is raised to 1.
        setStroke(Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)), colorScheme.textSecondary);
        setCornerRadius(context.getResources().getDimension(DimenIds.cornerRadius));
    }
}
