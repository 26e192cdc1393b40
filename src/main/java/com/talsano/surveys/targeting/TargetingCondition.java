/*
 * Base for targeting conditions: each holds the callback it notifies and an enabled flag that
 * starts false, and must implement cancel to detach itself.
 */
package com.talsano.surveys.targeting;

public abstract class TargetingCondition {
    public final Callback listener;
    public Boolean enabled = false;

    public TargetingCondition(Callback listener) {
        this.listener = listener;
    }

    public abstract void cancel();

    public interface Callback {
        void onConditionChanged();
    }
}
