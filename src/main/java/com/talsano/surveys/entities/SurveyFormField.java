package com.talsano.surveys.entities;

/**
 * One form field: its type ("first_name", "last_name", "email", "phone", "website",
 * "security_info", "confirmation" or any other for plain text), label and whether it is required.
 */
public class SurveyFormField {
    /**
     * Read from "field_type", and set only by Gson.
     */
    private String fieldType;
    public String label;
    public boolean required;

    public String getFieldType() {
        return fieldType;
    }
}
