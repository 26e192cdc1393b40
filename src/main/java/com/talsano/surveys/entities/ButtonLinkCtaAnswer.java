package com.talsano.surveys.entities;

/**
 * A call-to-action button that also opens a link.
 */
public class ButtonLinkCtaAnswer extends CtaAnswer {
    /**
     * Chosen over CtaAnswer whenever the button's JSON has a "link" key.
     */
    public String link;
}
