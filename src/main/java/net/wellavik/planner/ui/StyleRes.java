package net.wellavik.planner.ui;

/**
 * Styles of the shared planner screens, under the names they use.
 */
public final class StyleRes {
    /**
     * A style resource id; it takes effect only where it is passed as a theme or style.
     */
    public static final int linksLayerDialog = R.style.LinksLayerDialog;
}
