package net.wellavik.planner.features.widgets;

import uy.com.casamiento.launcher.R;

/**
 * Plurals of the countdown widgets, under the names the providers use.
 */
public final class QuantityStrings {
    /**
     * Read these with getQuantityString so the count picks the plural form. countdown reads the
     * days-married plural.
     */
    public static final int countdown = R.plurals.widget_countdown_days_married;
    public static final int days = R.plurals.widget_countdown_days;
    public static final int daysLeft = R.plurals.widget_countdown_days_left;
    public static final int hours = R.plurals.widget_countdown_hours;
    public static final int months = R.plurals.widget_countdown_months;
}
