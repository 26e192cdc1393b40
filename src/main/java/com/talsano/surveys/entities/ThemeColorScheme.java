/*
 * Reads the survey screens' colours once from colour resources in the given context and exposes
 * them as plain ints. Several fields repeat another field's value, so callers can use either name.
 */
package com.talsano.surveys.entities;

import android.content.Context;

import androidx.core.content.ContextCompat;

import uy.com.casamiento.launcher.R;

/**
 * The colours of the survey screens, from the SDK's colour resources.
 */
public class ThemeColorScheme {
    public int accent;
    public int backgroundPrimary;
    public int backgroundColor;
    public int buttonText;
    public int cardBackground;
    public int cardBackgroundColor;
    public int inputTextColor;
    public int textPrimary;
    public int textSecondary;
    public int textColor;

    public ThemeColorScheme(Context context) {
        accent = ContextCompat.getColor(context, R.color.survey_accent);
        backgroundPrimary = ContextCompat.getColor(context, R.color.survey_background);
        // Same colour as backgroundPrimary. In the same way, cardBackgroundColor mirrors
        // cardBackground, and textColor and inputTextColor mirror textPrimary.
        backgroundColor = backgroundPrimary;
        buttonText = ContextCompat.getColor(context, R.color.survey_button_text);
        cardBackground = ContextCompat.getColor(context, R.color.survey_card);
        cardBackgroundColor = cardBackground;
        textPrimary = ContextCompat.getColor(context, R.color.survey_text_primary);
        textColor = textPrimary;
        inputTextColor = textPrimary;
        textSecondary = ContextCompat.getColor(context, R.color.survey_text_secondary);
    }
}
