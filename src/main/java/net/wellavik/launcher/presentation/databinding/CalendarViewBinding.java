/*
 * Abstract holder for a calendar row's binding: it keeps the anchor view and a nullable Boolean
 * that the subclass reads to decide the anchor's visibility.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class CalendarViewBinding extends ViewDataBinding {
    public Boolean value;

    public final View anchor;

    public CalendarViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCalendarView calendarView
        , View anchor
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchor = anchor;
    }

}
