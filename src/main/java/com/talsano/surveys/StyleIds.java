/*
 * Holds the style resource id of the date picker's theme.
 */
package com.talsano.surveys;

import uy.com.casamiento.launcher.R;

/**
 * The SDK's styles.
 */
public final class StyleIds {
    public static final int date_picker_theme = R.style.SurveyDatePickerTheme;

    private StyleIds() {
    }
}
