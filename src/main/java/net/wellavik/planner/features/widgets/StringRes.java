/*
 * Gives the countdown widget providers short constant names for four widget string resources in
 * the launcher's R.
 */
package net.wellavik.planner.features.widgets;

import uy.com.casamiento.launcher.R;

/**
 * Strings of the countdown widgets, under the names the providers use.
 */
public final class StringRes {
    /**
     * The first title points at the medium widget's married title and TITLE2 at the small
     * widget's.
     */
    public static final int CONTENT_CUOUNTDOWN_WIDGET_TITLE = R.string.widget_countdown_medium_married_title;
    public static final int CONTENT_CUOUNTDOWN_WIDGET_TITLE2 = R.string.widget_countdown_small_married_title;
    public static final int CONTENT_GENERIC_DATE_WIDGET_DATE = R.string.widget_countdown_generic_date;
    public static final int CONTENT_GENERIC_DATE_WIDGET_TEXT = R.string.widget_countdown_generic_title;
}
