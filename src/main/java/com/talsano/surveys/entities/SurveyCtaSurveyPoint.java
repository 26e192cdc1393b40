package com.talsano.surveys.entities;

/**
 * A call to action: a title, a description and one button.
 */
public class SurveyCtaSurveyPoint extends SurveyPoint {
    public String description;
    /**
     * Read through SurveyService's CtaAnswer adapter, so it may be a ButtonLinkCtaAnswer.
     */
    public CtaAnswer ctaAnswer;
}
