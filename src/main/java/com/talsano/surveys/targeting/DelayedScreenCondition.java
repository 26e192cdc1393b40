/*
 * Becomes enabled when the current set of screens includes one of the configured screens, either
 * at once or after a delay run on a shared Timer. It listens to a screen value source from
 * construction. Each new value cancels any pending delay before deciding again, so only the latest
 * matching value can fire. Once enabled, it is never set back to false in this class.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.Equality;
import com.talsano.surveys.helpers.ValueSource;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class DelayedScreenCondition extends TargetingCondition implements ValueSource.Listener<Set<String>> {
    public final List<String> screens;
    public final int delaySeconds;
    public final Timer delayTimer;
    /**
     * Delay scheduled for the last matching value; it stays referenced after it runs or is
     * cancelled.
     */
    public TimerTask pendingTask;

    public DelayedScreenCondition(List<String> screens,
                                  int delaySeconds,
                                  Timer delayTimer,
                                  ValueSource<Set<String>> screensSource,
                                  Callback listener) {
        super(listener);
        this.screens = screens;
        this.delaySeconds = delaySeconds;
        this.delayTimer = delayTimer;
        screensSource.addListener(this);
    }

    @Override
    public void cancel() {
        if (pendingTask != null) {
            pendingTask.cancel();
        }
    }

    /**
     * Copies the incoming set and removes the configured screens from the copy; removeAll reports
     * true if anything was removed, so the result is true when at least one configured screen is
     * present. For configured ["home"], {"home","cart"} gives true and {"cart"} gives false.
     */
    public final boolean hasNewScreen(Set<String> screens) {
        Set<String> diff = new HashSet<>(screens);
        return diff.removeAll(this.screens);
    }

    @Override
    public void onValueChanged(Set<String> value) {
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        if (hasNewScreen(value)) {
            // A zero delay enables the condition and notifies on the calling thread.
            if (delaySeconds == 0) {
                enabled = true;
                listener.onConditionChanged();
            } else {
                if (pendingTask != null) {
                    pendingTask.cancel();
                }
                pendingTask = new TimerTask() {
                    @Override
                    public void run() {
                        enabled = true;
                        listener.onConditionChanged();
                    }
                };
                // Seconds are converted to milliseconds; the task later runs on the Timer's
                // thread, so the callback fires there.
                delayTimer.schedule(pendingTask, delaySeconds * 1000);
            }

        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DelayedScreenCondition that = (DelayedScreenCondition) o;
        return delaySeconds == that.delaySeconds &&
                Equality.equal(screens, that.screens) &&
                Equality.equal(delayTimer, that.delayTimer) &&
                Equality.equal(pendingTask, that.pendingTask);
    }

    @Override
    public int hashCode() {
        return Equality.hash(screens, delaySeconds, delayTimer, pendingTask);
    }
}
