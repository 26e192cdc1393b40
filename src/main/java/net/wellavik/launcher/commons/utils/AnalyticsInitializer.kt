package net.wellavik.launcher.commons.utils

import android.content.Context

object AnalyticsInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        // The initialize call runs only while this guard returns false.
        if (!com.facebook.n.u()) {
            com.facebook.n.A(context)
        }
    }

}
