/*
 * Wraps a single ValueStore of string sets and exposes it through its ValueSource type so callers
 * can subscribe to it.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.helpers.ValueSource;
import com.talsano.surveys.helpers.ValueStore;

import java.util.Set;

public class SeenSurveysStore {
    public final ValueSource<Set<String>> valuesStore = new ValueStore<>();

    public SeenSurveysStore() {
        new androidx.collection.ArraySet<>();
    }

    public ValueSource<Set<String>> getValuesStore() {
        return valuesStore;
    }
}
