package com.talsano.surveys;

import android.content.Context;

import com.talsano.surveys.helpers.Logger;

/**
 * Entry point of the survey SDK, called once at app start.
 */
public final class p {
    private p() {
    }

    /** Starts the SDK; logEnabled writes its log. */
    public static void a(Context context, boolean logEnabled) {
        // A second call stops the running SDK and starts a new one.
        SurveyManager.start(context, new Logger(logEnabled));
    }
}
