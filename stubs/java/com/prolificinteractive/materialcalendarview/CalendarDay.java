/*
 * Stand-in for prolificinteractive's material-calendarview (its served builds are pre-AndroidX): a
 * day of the calendar, with months counted from 1.
 */
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;

/**
 * Months run from 1 and from() keeps any numbers it is given, while the library's from() builds a
 * LocalDate and so throws for an impossible day such as month 13.
 */
public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    public static CalendarDay today() {
        Calendar now = Calendar.getInstance();
        return from(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Midnight of this day, in milliseconds. */
    long toMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).year == year && ((CalendarDay) o).month == month
                && ((CalendarDay) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }
}
