package com.talsano.surveys.presentation.theming;

import android.content.res.ColorStateList;

import com.talsano.surveys.entities.ThemeColorScheme;

/**
 * Text of a choice: the accent colour while selected, the primary text colour otherwise.
 */
public class ThemedTextColor extends ColorStateList {
    public ThemedTextColor(ThemeColorScheme colorScheme) {
        // state_selected must stay first; the empty set matches every state and would hide it.
        super(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{colorScheme.accent, colorScheme.textPrimary});
    }
}
