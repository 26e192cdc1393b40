package com.talsano.surveys.helpers;

/**
 * A value source whose value is set in place; each set reaches every listener.
 */
public class ValueStore<T> extends ValueSource<T> {
    public T getValue() {
        return value;
    }

    /**
     * No equality check: an equal value notifies again. Listeners run on the setting thread.
     */
    public void setValue(T newValue) {
        value = newValue;
        for (Listener<T> listener : listeners) {
            listener.onValueChanged(newValue);
        }
    }
}
