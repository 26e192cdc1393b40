/*
 * Holds the event names a survey waits for; it starts disabled and has nothing to subscribe to or
 * cancel. Nothing in this class enables it, and SurveyTargeter clears the flag each time it checks
 * conditions, so an enabled state lasts for one evaluation.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.Equality;

import java.util.List;

public class EventCondition extends TargetingCondition {
    public final List<String> eventNames;

    public EventCondition(List<String> eventNames, Callback callback) {
        super(callback);
        this.eventNames = eventNames;
    }

    @Override
    public void cancel() {
        //do nothing
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EventCondition that = (EventCondition) o;
        // Equality depends only on the event names, so two conditions for the same names compare
        // equal whatever their callbacks.
        return Equality.equal(eventNames, that.eventNames);
    }

    @Override
    public int hashCode() {
        return Equality.hash(eventNames);
    }
}
