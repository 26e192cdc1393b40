/*
 * Treats the user as known when a "user_id" trait with a non-null value exists, and enables itself
 * when that matches the expected value. It subscribes to the trait source on construction and
 * unsubscribes on cancel. It notifies the callback only when its state changes.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.Equality;
import com.talsano.surveys.helpers.ValueSource;
import com.talsano.surveys.traits.Trait;

import java.util.List;

public class UserIdCondition extends TargetingCondition implements ValueSource.Listener<List<Trait>> {
    public final boolean expectedValue;
    public final ValueSource<List<Trait>> traitsSource;

    /**
     * expectedValue is unboxed into a boolean field, so a null argument throws here.
     */
    public UserIdCondition(Boolean expectedValue,
                           ValueSource<List<Trait>> traitsSource,
                           Callback callback) {
        super(callback);
        this.expectedValue = expectedValue;
        this.traitsSource = traitsSource;
        traitsSource.addListener(this);
    }

    @Override
    public void cancel() {
        traitsSource.removeListener(this);
    }

    @Override
    public void onValueChanged(List<Trait> values) {
        Boolean oldEnabled = enabled;
        boolean actualValue = false;
        for (Trait trait : values) {
            // A user_id trait holding null counts as unknown.
            if (trait.name.equals("user_id") && trait.value != null) {
                actualValue = true;
                break;
            }
        }
        // With expectedValue false and traits lacking a user_id, actualValue stays false and the
        // condition is enabled; once a non-null user_id arrives, it flips to disabled and
        // notifies.
        enabled = actualValue == expectedValue;
        if (oldEnabled != enabled) {
            listener.onConditionChanged();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserIdCondition that = (UserIdCondition) o;
        return Equality.equal(traitsSource, that.traitsSource) &&
                Equality.equal(expectedValue, that.expectedValue);
    }

    @Override
    public int hashCode() {
        return Equality.hash(traitsSource, expectedValue);
    }
}
