package com.talsano.surveys.entities;

import java.util.List;

/**
 * One targeting rule of a survey: its type ("screen", "event", "user_attributes", "known_user",
 * "locale", "platform"), its values (strings, or one boolean for "known_user"), the screen delay in
 * seconds and the user attribute's name.
 */
public class SurveyCondition {
    private String type;
    @SuppressWarnings("rawtypes")
    public List values;
    /**
     * 0 when the JSON gives no delay.
     */
    private int delay;
    public String attribute;

    public String getType() {
        return type;
    }

    public int getDelay() {
        return delay;
    }
}
