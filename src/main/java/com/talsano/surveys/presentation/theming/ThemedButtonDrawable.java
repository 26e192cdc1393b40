/*
 * The base for choice marks: two GradientDrawables of the subclass's shape, sized from one
 * dimension and swapped by the checked state.
 */
package com.talsano.surveys.presentation.theming;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.talsano.surveys.DimenIds;
import com.talsano.surveys.entities.ThemeColorScheme;

/**
 * The mark of a choice: filled with the accent colour when checked, an outline when not.
 */
public abstract class ThemedButtonDrawable extends StateListDrawable {
    protected ThemedButtonDrawable(Context context, ThemeColorScheme colorScheme, int shape) {
        // The checked state goes first because the empty set added after it matches any state, and
        // StateListDrawable uses the first match.
        addState(new int[]{android.R.attr.state_checked}, mark(context, shape, colorScheme.accent, colorScheme.accent));
        addState(new int[]{}, mark(context, shape, Color.TRANSPARENT, colorScheme.textSecondary));
    }

    private static GradientDrawable mark(Context context, int shape, int fill, int stroke) {
        int size = context.getResources().getDimensionPixelSize(DimenIds.choiceMarkSize);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(shape);
        mark.setColor(fill);
        // The stroke is a tenth of the mark size and at least 1 px: 24 px gives 2 through integer
        // division, and 8 px gives 0, raised to 1.
        mark.setStroke(Math.max(1, size / 10), stroke);
        mark.setSize(size, size);
        return mark;
    }
}
