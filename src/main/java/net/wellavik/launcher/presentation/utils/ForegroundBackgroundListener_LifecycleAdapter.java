/*
 * Passes lifecycle events to one ForegroundBackgroundListener: ON_START calls startSomething,
 * ON_STOP calls stopSomething, and every other event does nothing.
 */
package net.wellavik.launcher.presentation.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ForegroundBackgroundListener_LifecycleAdapter implements GeneratedAdapter {
    public final ForegroundBackgroundListener mReceiver;

    public ForegroundBackgroundListener_LifecycleAdapter(ForegroundBackgroundListener receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny return at once, so no receiver method runs for that pass.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a null logger every ON_START calls through; with a logger, the call runs only
            // if approveCall allows this name with call type 1. ON_STOP below follows the same
            // rule.
            if (!hasLogger || logger.approveCall("startSomething", 1)) {
                this.mReceiver.startSomething();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("stopSomething", 1)) {
                this.mReceiver.stopSomething();
            }
        }
    }
}
