/*
 * Ties each dimension name the shared views use to one planner_ dimension resource, with a
 * separate resource for every name.
 */
package net.wellavik.planner.ui;

/**
 * Dimensions of the shared planner views, under the names the views use.
 */
public final class DimenIds {
    public static final int cardElevation = R.dimen.planner_card_elevation;
    public static final int cardPadding = R.dimen.planner_card_padding;
    public static final int cardRadius = R.dimen.planner_card_radius;
    public static final int drawableMargin = R.dimen.planner_drawable_margin;
    public static final int drawableSize = R.dimen.planner_drawable_size;
    /**
     * General padding, kept apart from sidePadding, which has its own resource.
     */
    public static final int padding = R.dimen.planner_padding;
    public static final int sidePadding = R.dimen.planner_side_padding;
    public static final int snackbarIconPadding = R.dimen.planner_snackbar_icon_padding;
    public static final int tabMargin = R.dimen.planner_tab_margin;
    public static final int textSize = R.dimen.planner_text_size;
}
