/*
 * Stand-in for prolificinteractive's material-calendarview (its served builds are pre-AndroidX): a
 * month calendar on which several days can be picked; a tap on a day picks it or, when it was
 * picked, unpicks it. Days before the minimum date cannot be picked.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Wraps the platform CalendarView, which marks only its one current date, so picked days are kept
 * here but not drawn, and each tap toggles a day as though multiple selection were on, whatever
 * the library's selection mode.
 */
public class MaterialCalendarView extends FrameLayout {
    private final CalendarView calendar;
    private final Set<CalendarDay> selectedDates = new LinkedHashSet<>();
    private OnDateSelectedListener listener;
    private final State state = new State();

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = new CalendarView(context);
        addView(calendar);
        calendar.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            CalendarDay day = CalendarDay.from(year, month + 1, dayOfMonth);
            boolean selected = !selectedDates.contains(day);
            setDateSelected(day, selected);
            if (listener != null) {
                listener.onDateSelected(this, day, selected);
            }
        });
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        if (selected) {
            selectedDates.add(day);
        } else {
            selectedDates.remove(day);
        }
    }

    public Set<CalendarDay> getSelectedDates() {
        return selectedDates;
    }

    public State state() {
        return state;
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private CalendarDay minimumDate;

        public StateBuilder setMinimumDate(CalendarDay day) {
            this.minimumDate = day;
            return this;
        }

        public void commit() {
            if (minimumDate != null) {
                calendar.setMinDate(minimumDate.toMillis());
            }
        }
    }
}
