package com.talsano.surveys.entities;

import java.util.List;

/**
 * A form of input fields, with an optional security note and confirmation box.
 */
public class SurveyFormSurveyPoint extends SurveyPoint {
    /**
     * Null when the JSON has no "fields".
     */
    public List<SurveyFormField> fields;
}
