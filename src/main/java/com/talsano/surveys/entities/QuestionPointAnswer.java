package com.talsano.surveys.entities;

/**
 * One offered answer of a question point. A multiple choice answer with editable set, and a
 * single choice answer with commentEnabled set, get a comment field.
 */
public class QuestionPointAnswer {
    public long id;
    public String text;
    public boolean editable;
    public boolean commentEnabled;
    public String comment;
    /**
     * Null when the answer names no next point, so the point's own rule applies.
     */
    public Long nextSurveyPointId;
}
