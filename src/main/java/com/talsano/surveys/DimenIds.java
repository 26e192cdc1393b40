/*
 * Gives five survey_* fields of R.dimen in uy.com.casamiento.launcher shorter names as public
 * static final ints, read when this class initializes; the private constructor keeps it a pure
 * holder.
 */
package com.talsano.surveys;

import uy.com.casamiento.launcher.R;

/**
 * The SDK's dimensions.
 */
public final class DimenIds {
    public static final int contentPadding = R.dimen.survey_content_padding;
    public static final int formFieldSpacing = R.dimen.survey_form_field_spacing;
    public static final int formCheckboxPadding = R.dimen.survey_form_checkbox_padding;
    public static final int choiceMarkSize = R.dimen.survey_choice_mark_size;
    public static final int cornerRadius = R.dimen.survey_corner_radius;

    private DimenIds() {
    }
}
