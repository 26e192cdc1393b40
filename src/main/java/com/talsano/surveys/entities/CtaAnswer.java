package com.talsano.surveys.entities;

/**
 * The button of a call to action.
 */
public class CtaAnswer {
    /**
     * Read from "button_text" and set only by Gson.
     */
    private String buttonText;

    public String getButtonText() {
        return buttonText;
    }
}
