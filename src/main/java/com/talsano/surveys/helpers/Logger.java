package com.talsano.surveys.helpers;

import android.util.Log;

/**
 * The SDK's log, written only when it was started with logging on.
 */
public class Logger {
    /**
     * When off, callers still build their message strings, but nothing is written.
     */
    public final boolean enabled;

    public Logger(boolean enabled) {
        this.enabled = enabled;
    }

    public void log(String message) {
        if (enabled) {
            // Debug level, with the tag "Surveys".
            Log.d("Surveys", message);
        }
    }
}
