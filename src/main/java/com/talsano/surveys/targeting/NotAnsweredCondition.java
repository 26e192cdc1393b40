/*
 * Keeps a survey eligible until its id appears in the set of answered survey ids. It starts
 * enabled and tracks the answered source from construction until cancel. It does not call the
 * callback itself, so its new state is read at the next evaluation.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.Equality;
import com.talsano.surveys.helpers.ValueSource;

import java.util.Set;

public class NotAnsweredCondition extends TargetingCondition implements ValueSource.Listener<Set<String>> {
    public final String surveyId;
    public final ValueSource<Set<String>> answeredSource;

    public NotAnsweredCondition(String surveyId,
                                ValueSource<Set<String>> answeredSource,
                                Callback listener) {
        super(listener);
        this.surveyId = surveyId;
        this.answeredSource = answeredSource;
        this.enabled = true;
        answeredSource.addListener(this);
    }

    @Override
    public void cancel() {
        answeredSource.removeListener(this);
    }

    @Override
    public void onValueChanged(Set<String> value) {
        // For surveyId "s1", an answered set {"s1","s2"} disables the condition and {"s2"} enables
        // it.
        enabled = !value.contains(surveyId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotAnsweredCondition that = (NotAnsweredCondition) o;
        return Equality.equal(surveyId, that.surveyId) &&
                Equality.equal(answeredSource, that.answeredSource);
    }

    @Override
    public int hashCode() {
        return Equality.hash(surveyId, answeredSource);
    }
}
