/*
 * Enables itself when the user's current traits include at least one of the configured traits,
 * notifying the callback only when that result changes. It subscribes to the trait source on
 * construction and unsubscribes on cancel.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.Equality;
import com.talsano.surveys.helpers.ValueSource;
import com.talsano.surveys.traits.Trait;

import java.util.List;

public class UserAttributesCondition extends TargetingCondition implements ValueSource.Listener<List<Trait>> {
    public final List<Trait> traits;
    public final ValueSource<List<Trait>> traitsSource;

    public UserAttributesCondition(List<Trait> traits,
                                   ValueSource<List<Trait>> traitsSource,
                                   Callback listener) {
        super(listener);
        this.traits = traits;
        this.traitsSource = traitsSource;
        traitsSource.addListener(this);
    }

    @Override
    public void cancel() {
        traitsSource.removeListener(this);
    }

    @Override
    public void onValueChanged(List<Trait> value) {
        // Saved before the loop so the callback fires only on a real flip.
        boolean oldEnabled = enabled;
        // Each trait overwrites enabled until one is found, so the result is true if any
        // configured trait is present; with an empty traits list, enabled keeps its old value.
        for (Trait trait : traits) {
            enabled = value.contains(trait);
            if (enabled) {
                break;
            }
        }

        if (oldEnabled != enabled) {
            listener.onConditionChanged();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserAttributesCondition that = (UserAttributesCondition) o;
        return Equality.equal(traitsSource, that.traitsSource) &&
                Equality.equal(traits, that.traits);
    }

    @Override
    public int hashCode() {
        return Equality.hash(traitsSource, traits);
    }
}
