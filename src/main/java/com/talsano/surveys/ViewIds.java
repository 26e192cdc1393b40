/*
 * Collects the survey views' resource ids from the launcher's R class as public static final int
 * constants in this package, so callers read ViewIds fields instead of R.id. Each field copies one
 * R.id value, and the class holds no other state.
 */
package com.talsano.surveys;

import uy.com.casamiento.launcher.R;

/**
 * The ids of the SDK's views.
 */
public final class ViewIds {
    /**
     * Each value is read from the generated R.id class, so removing or renaming a matching
     * resource id breaks compilation here.
     */
    public static final int surveyHeader = R.id.survey_header;
    public static final int surveyContentContainer = R.id.survey_content_container;
    public static final int surveyTextPart = R.id.survey_text_part;
    public static final int surveyImagePart = R.id.survey_image_part;
    public static final int surveyFooter = R.id.survey_footer;
    public static final int surveyFooterPart = R.id.survey_footer_part;
    public static final int surveySubmit = R.id.survey_submit;
    public static final int ctaTitle = R.id.survey_cta_title;
    public static final int ctaDescription = R.id.survey_cta_description;
    public static final int ctaButton = R.id.survey_cta_button;
    public static final int formCard = R.id.survey_form_card;
    public static final int formFieldsContainer = R.id.survey_form_fields;
    public static final int formSecurityInfo = R.id.survey_form_security_info;
    /**
     * The NPS fields and those that follow keep snake_case names, unlike the camelCase fields
     * above, so callers must spell them as written.
     */
    public static final int nps_left_text = R.id.survey_nps_left_text;
    public static final int nps_right_text = R.id.survey_nps_right_text;
    /**
     * There are eleven score ids, one for each score from 0 through 10 inclusive.
     */
    public static final int nps_score_0 = R.id.survey_nps_score_0;
    public static final int nps_score_1 = R.id.survey_nps_score_1;
    public static final int nps_score_2 = R.id.survey_nps_score_2;
    public static final int nps_score_3 = R.id.survey_nps_score_3;
    public static final int nps_score_4 = R.id.survey_nps_score_4;
    public static final int nps_score_5 = R.id.survey_nps_score_5;
    public static final int nps_score_6 = R.id.survey_nps_score_6;
    public static final int nps_score_7 = R.id.survey_nps_score_7;
    public static final int nps_score_8 = R.id.survey_nps_score_8;
    public static final int nps_score_9 = R.id.survey_nps_score_9;
    public static final int nps_score_10 = R.id.survey_nps_score_10;
    public static final int date_card = R.id.survey_date_card;
    public static final int date_text = R.id.survey_date_text;
    public static final int answers_list = R.id.survey_answers_list;
    public static final int answers_recycler_view = R.id.survey_answers_recycler_view;
    public static final int choice_card = R.id.survey_choice_card;
    public static final int choice_radio_button = R.id.survey_choice_radio_button;
    public static final int choice_label = R.id.survey_choice_label;
    public static final int choice_comment_input = R.id.survey_choice_comment_input;
    /**
     * There are five smiley ids, ordered from extremely unsatisfied to extremely happy.
     */
    public static final int smiley_extremely_unsatisfied = R.id.survey_smiley_extremely_unsatisfied;
    public static final int smiley_unsatisfied = R.id.survey_smiley_unsatisfied;
    public static final int smiley_neutral = R.id.survey_smiley_neutral;
    public static final int smiley_happy = R.id.survey_smiley_happy;
    public static final int smiley_extremely_happy = R.id.survey_smiley_extremely_happy;
    public static final int answer_input = R.id.survey_answer_input;
    /**
     * The field name background differs from its resource name survey_text_background, so search
     * by the resource name when tracing it to a layout.
     */
    public static final int background = R.id.survey_text_background;
    public static final int counter = R.id.survey_counter;

    /**
     * The private constructor blocks instances, because the class only holds static ids.
     */
    private ViewIds() {
    }
}
