/*
 * Exposes the SDK's string resource ids as constants taken from the launcher's generated R class,
 * so survey screens look up their messages in one place.
 */
package com.talsano.surveys;

import uy.com.casamiento.launcher.R;

/**
 * The SDK's strings.
 */
public final class StringIds {
    public static final int ctaLinkError = R.string.survey_cta_link_error;
    public static final int formConfirmationRequired = R.string.survey_form_confirmation_required;
    public static final int formRequiredFieldEmpty = R.string.survey_form_required_field_empty;
    public static final int error_date_required = R.string.survey_error_date_required;
    public static final int date_format = R.string.survey_date_format;
    public static final int answer_required = R.string.survey_answer_required;
    public static final int character_counter = R.string.survey_character_counter;

    /**
     * The class holds constants only, and the private constructor keeps it from being
     * instantiated.
     */
    private StringIds() {
    }
}
