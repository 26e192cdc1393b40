/*
 * Tracks the engagement id set and stays enabled only while that set is unchanged from the first
 * value received. It starts enabled and listens from construction until cancel. It never calls the
 * callback, so its state is picked up at the next evaluation.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.Equality;
import com.talsano.surveys.helpers.ValueSource;

import java.util.Set;

public class NotEngagedCondition extends TargetingCondition implements ValueSource.Listener<Set<String>> {
    public final String surveyId;

    public final ValueSource<Set<String>> engagementSource;

    /**
     * Baseline set, taken from the first value delivered and never replaced.
     */
    public Set<String> cachedIds;

    public NotEngagedCondition(String surveyId,
                               ValueSource<Set<String>> engagementSource,
                               Callback listener) {
        super(listener);
        this.surveyId = surveyId;
        this.engagementSource = engagementSource;
        this.enabled = true;
        engagementSource.addListener(this);
    }

    @Override
    public void cancel() {
        engagementSource.removeListener(this);
    }

    @Override
    public void onValueChanged(Set<String> ids) {
        if (cachedIds == null) {
            this.cachedIds = ids;
        }

        // Any later set that differs from the baseline, e.g. {"a"} followed by {"a","b"}, disables
        // the condition; a set equal to the baseline enables it again.
        enabled = cachedIds.equals(ids);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotEngagedCondition that = (NotEngagedCondition) o;
        return Equality.equal(surveyId, that.surveyId) &&
                Equality.equal(engagementSource, that.engagementSource);
    }

    @Override
    public int hashCode() {
        // The constant string is mixed into the hash so it differs from a NotAnsweredCondition
        // built with the same id and source.
        return Equality.hash("not_engaged", surveyId, engagementSource);
    }
}
