/* Stand-in for prolificinteractive's material-calendarview: told when a day is picked or unpicked. */
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
