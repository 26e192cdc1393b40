/*
 * Gives the countdown widget layout ids constant names: each field copies one R.id value, and the
 * names on the left do not always match the resource names they hold.
 */
package net.wellavik.planner.features.widgets;

import uy.com.casamiento.launcher.R;

/**
 * View ids of the countdown widget layouts, under the names the providers use.
 */
public final class ViewIds {
    public static final int FL_COUNTDOWN = R.id.widget_countdown;
    public static final int FL_EDIT_PROFILE = R.id.widget_countdown_edit_profile;
    public static final int TV_COUNTDOWN_DATE = R.id.widget_countdown_date;
    public static final int TV_COUNTDOWN_DAYS = R.id.widget_countdown_days;
    public static final int TV_COUNTDOWN_HOURS = R.id.widget_countdown_hours;
    public static final int TV_COUNTDOWN_MONTHS = R.id.widget_countdown_months;
    public static final int TV_COUNTDOWN_TITLE = R.id.widget_countdown_title;
    public static final int TV_DAYS_TEXT = R.id.widget_countdown_days_text;
    public static final int TV_HOURS_TEXT = R.id.widget_countdown_hours_text;
    public static final int TV_MONTHS_TEXT = R.id.widget_countdown_months_text;
    /**
     * Despite the MEDIUM name, this holds the id of the countdown photo view.
     */
    public static final int WIDGET_COUNTDOWN_MEDIUM = R.id.widget_countdown_photo;
}
