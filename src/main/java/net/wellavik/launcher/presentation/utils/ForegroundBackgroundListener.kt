/*
 * Forwards ON_START and ON_STOP from the Lifecycle it is added to as onForeground and onBackground
 * calls on the Callback; nothing arrives until it is registered as an observer.
 */
package net.wellavik.launcher.presentation.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ForegroundBackgroundListener(val listener: Callback) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startSomething() {
        listener.onForeground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopSomething() {
        listener.onBackground()
    }

    /**
     * Each lifecycle event produces one call.
     */
    interface Callback {
        fun onForeground()
        fun onBackground()
    }
}
