/*
 * Builds button backgrounds from a colour scheme as rounded accent shapes in a StateListDrawable,
 * with a darker shape while the button is pressed.
 */
package com.talsano.surveys.presentation.theming;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.ColorUtils;

import com.talsano.surveys.DimenIds;
import com.talsano.surveys.entities.ThemeColorScheme;

/**
 * Backgrounds of the survey buttons: the accent colour, darker while pressed.
 */
public final class ThemeDrawables {
    private ThemeDrawables() {
    }

    public static Drawable createBackground(Context context, ThemeColorScheme colorScheme) {
        StateListDrawable background = new StateListDrawable();
        // A 0.25 blend toward black keeps 75% of each colour channel, so an accent of 0xFF4080C0
        // gives 0xFF306090.
        int pressed = ColorUtils.blendARGB(colorScheme.accent, 0xFF000000, 0.25f);
        // This must be added before the empty state set, which matches every state;
        // StateListDrawable takes the first match, so the reverse order would never show the
        // pressed colour.
        background.addState(new int[]{android.R.attr.state_pressed}, rounded(context, pressed));
        background.addState(new int[]{}, rounded(context, colorScheme.accent));
        return background;
    }

    static GradientDrawable rounded(Context context, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(context.getResources().getDimension(DimenIds.cornerRadius));
        return shape;
    }
}
