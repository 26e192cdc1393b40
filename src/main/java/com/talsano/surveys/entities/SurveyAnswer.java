package com.talsano.surveys.entities;

/**
 * One answer given to a survey point, as it is sent to the survey service.
 */
public class SurveyAnswer {
    /**
     * Boxed, so unset fields stay null and Gson leaves them out of the posted JSON.
     */
    public Long answerId;
    public String content;
    public String text;
    public String type;
    public Boolean buttonClicked;
}
