/*
 * Gathers the SDK's layout resource ids as constants, so survey code reaches every layout through
 * this one class rather than through the launcher's generated R class.
 */
package com.talsano.surveys;

import uy.com.casamiento.launcher.R;

/**
 * The SDK's layouts.
 */
public final class LayoutIds {
    public static final int surveyActivity = R.layout.survey_activity;
    public static final int fragmentCtaText = R.layout.survey_fragment_cta_text;
    public static final int fragmentCtaButton = R.layout.survey_fragment_cta_button;
    public static final int fragmentForm = R.layout.survey_fragment_form;
    public static final int fragment_nps = R.layout.survey_fragment_nps;
    public static final int fragment_question_date = R.layout.survey_fragment_date;
    public static final int fragment_question_multiple = R.layout.survey_fragment_multiple;
    public static final int fragment_single_choice = R.layout.survey_fragment_single;
    public static final int fragment_smiley_scale = R.layout.survey_fragment_smiley;
    public static final int text_question = R.layout.survey_fragment_text;
    public static final int item_choice = R.layout.survey_item_choice;
    /**
     * Resolves to the same layout as item_choice, so the two names are interchangeable;
     * item_question_choice_editable and item_choice_with_comment likewise share one layout.
     */
    public static final int item_question_choice = R.layout.survey_item_choice;
    public static final int item_choice_with_comment = R.layout.survey_item_choice_comment;
    public static final int item_question_choice_editable = R.layout.survey_item_choice_comment;

    /**
     * The private constructor blocks instances, since the class only carries constants.
     */
    private LayoutIds() {
    }
}
