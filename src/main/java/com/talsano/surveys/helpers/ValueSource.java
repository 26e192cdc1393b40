package com.talsano.surveys.helpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An observable value. A listener hears the current value as soon as it is added (when there is
 * one) and every later change.
 */
public class ValueSource<T> {
    protected final List<Listener<T>> listeners = new CopyOnWriteArrayList<>();
    /**
     * volatile, so a value set on one thread is seen by listeners added on another.
     */
    protected volatile T value;

    public void addListener(Listener<T> listener) {
        // Added before the value is read, so no change is missed. A change in between may reach
        // the listener twice.
        listeners.add(listener);
        T current = value;
        if (current != null) {
            listener.onValueChanged(current);
        }
    }

    public void removeListener(Listener<T> listener) {
        listeners.remove(listener);
    }

    public interface Listener<T> {
        void onValueChanged(T value);
    }
}
