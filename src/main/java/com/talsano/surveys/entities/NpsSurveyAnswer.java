package com.talsano.surveys.entities;

/**
 * The labels at the two ends of a score scale.
 */
public class NpsSurveyAnswer {
    /**
     * Read from "left_text" and "right_text" under snake case naming.
     */
    public String leftText;
    public String rightText;
}
