package com.talsano.surveys.presentation.base;

/**
 * How the host lays out a point: ownButton puts the point's tap part in the footer in place of the
 * submit button; the others show or hide the text part, the header (the point's title) and the
 * footer.
 */
public class QuestionViewState {
    public final boolean ownButton;
    public final boolean textVisible;
    public final boolean headerVisible;
    public final boolean footerVisible;

    /**
     * All four are boolean in the order ownButton, textVisible, headerVisible, footerVisible;
     * swapped arguments still compile.
     */
    public QuestionViewState(boolean ownButton, boolean textVisible, boolean headerVisible, boolean footerVisible) {
        this.ownButton = ownButton;
        this.textVisible = textVisible;
        this.headerVisible = headerVisible;
        this.footerVisible = footerVisible;
    }
}
